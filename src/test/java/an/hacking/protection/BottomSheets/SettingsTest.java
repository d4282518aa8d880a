/*
 * Robolectric tests that drive the Settings page the way a user does: open the third bottom bar
 * page, tap a row, and check what the settings sheet did. Each tap goes through the page's click
 * listener, which shows a Menu sheet under the tag settings_menu and clicks the matching row
 * inside it. The tests then check dialogs, started intents, shared preferences and restarted
 * activities. Preferences come from MainActivityTest.prefs, the same my_prefs file the app reads,
 * so a test writes keys there before starting an activity to set its state.
 */
package an.hacking.protection.BottomSheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an.hacking.protection.MainActivity;
import an.hacking.protection.MainActivityTest;
import an.hacking.protection.R;
import an.hacking.protection.ui.notifications.NotificationsFragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The sheet's text labels. The tests expect them visible and non-empty on the page, and set in
     * the sheet's typeface.
     */
    private static final int[] LABELS = {R.id.t1, R.id.t2, R.id.t21, R.id.t22, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8};
    private final SharedPreferences prefs = MainActivityTest.prefs();

    /**
     * Each call builds a fresh MainActivity and switches to the Settings page by its bottom bar
     * item, because the rows are shown only on that page.
     */
    private static MainActivity openSettingsPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.tap(activity, R.id.navigation_notifications);
        return activity;
    }

    /** Taps a row of the Settings page and returns the settings sheet it opened. */
    private static Menu tapRow(MainActivity activity, int row) {
        // performClick runs the page's listener synchronously. Idling the main looper then lets
        // posted work finish before the sheet is looked up by the tag the listener shows it under.
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (Menu) activity.getSupportFragmentManager().findFragmentByTag("settings_menu");
    }

    /**
     * Pops the next recorded start, so successive calls return successive intents, and a call with
     * nothing recorded returns null.
     */
    private static Intent started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pageShowsTheSettingRows() {
        MainActivity activity = openSettingsPage();
        int[] rows = {R.id.setting_color, R.id.setting_contact, R.id.setting_donation, R.id.setting_facebook,
                R.id.setting_lang, R.id.setting_review, R.id.setting_theme};
        for (int row : rows) {
            assertTrue(activity.findViewById(row).isShown());
        }
        for (int label : LABELS) {
            TextView view = activity.findViewById(label);
            assertTrue(view.isShown());
            assertFalse(view.getText().toString().isEmpty());
        }
    }

    @Test
    public void eachRowRunsItsSettingInTheSheet() {
        MainActivity activity = openSettingsPage();
        // The colour and language rows open further dialogs, so the latest dialog is checked for a
        // view that only that picker has.
        tapRow(activity, R.id.setting_color);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.circle_green));
        tapRow(activity, R.id.setting_lang);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.gridViewlang));

        tapRow(activity, R.id.setting_contact);
        // The contact row starts a chooser, and the wrapped intent's type message/rfc822 marks it
        // as email.
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        tapRow(activity, R.id.setting_facebook);
        assertEquals("https://www.facebook.com/ExamplePage", started(activity).getDataString());
        // The first tap on this row starts a market URI. Once checkActivities is on, only intents
        // that resolve may start, and only the web URL is registered here, so the second tap is
        // expected to end on the Play web page.
        tapRow(activity, R.id.setting_review);
        assertEquals("market://details?id=an.hacking.protection", started(activity).getDataString());
        String web = "http://play.google.com/store/apps/details?id=an.hacking.protection";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        tapRow(activity, R.id.setting_review);
        assertEquals(web, started(activity).getDataString());

        // The sheet shows Donation under its own tag, add_photo_dialog_fragment, rather than
        // settings_menu.
        tapRow(activity, R.id.setting_donation);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("add_photo_dialog_fragment") instanceof Donation);
    }

    @Test
    public void sheetOpensInTheSavedDayOrNightLayoutWithItsFont() {
        // With no theme saved, label t22 reads the daymode string, and every label in LABELS
        // carries the sheet's mtypeFace.
        Menu menu = tapRow(openSettingsPage(), R.id.setting_color);
        Dialog sheet = menu.getDialog();
        assertEquals(menu.getString(R.string.daymode), ((TextView) sheet.findViewById(R.id.t22)).getText().toString());
        for (int label : LABELS) {
            assertEquals(menu.mtypeFace, ((TextView) sheet.findViewById(label)).getTypeface());
        }

        // commit writes synchronously, so the next activity reads night when it starts.
        prefs.edit().putString("theme", "night").commit();
        MainActivity activity = openSettingsPage();
        menu = tapRow(activity, R.id.setting_color);
        assertEquals(menu.getString(R.string.nightmode),
                ((TextView) menu.getDialog().findViewById(R.id.t22)).getText().toString());
        tapRow(activity, R.id.setting_lang);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridViewlang);
        TextView name = grid.getAdapter().getView(0, null, grid).findViewById(R.id.langname);
        // In night mode the language list's names are expected in white.
        assertEquals(Color.WHITE, name.getCurrentTextColor());
    }

    @Test
    public void dayNightFlipsAndRestarts() {
        MainActivity activity = openSettingsPage();
        // From the default day theme, the theme row stores night, finishes MainActivity and starts
        // it again.
        tapRow(activity, R.id.setting_theme);
        assertEquals("night", prefs.getString("theme", null));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void chosenColourThemesTheRestartedActivity() {
        MainActivity activity = openSettingsPage();
        tapRow(activity, R.id.setting_color);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Picking darkred stores it under the nightmode key, closes the picker and restarts. The
        // activity rebuilt from the recorded intent must then resolve colorPrimary to the darkred
        // colour.
        picker.findViewById(R.id.circle_darkred).performClick();

        assertEquals("darkred", prefs.getString("nightmode", null));
        assertFalse(picker.isShowing());
        assertTrue(activity.isFinishing());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, started(activity)).setup().get();
        assertEquals(restarted.getColor(R.color.darkred), MainActivityTest.primaryColour(restarted));
    }

    @Test
    public void chosenLanguageLocalisesTheRestartedActivity() throws InterruptedException {
        MainActivity activity = openSettingsPage();
        tapRow(activity, R.id.setting_lang);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridViewlang);
        ListAdapter adapter = grid.getAdapter();
        // The grid offers 17 languages, with German at position 2 showing name Deutsch and code
        // de.
        assertEquals(17, adapter.getCount());
        View german = adapter.getView(2, null, grid);
        assertEquals("Deutsch", ((TextView) german.findViewById(R.id.langname)).getText().toString());
        assertEquals("de", ((TextView) german.findViewById(R.id.langcode)).getText().toString());
        ImageView flag = german.findViewById(R.id.langimage);
        // The flag may arrive later from other work, so the loop polls up to 100 times, 50 ms
        // apart (about 5 seconds), and idles the looper each time so posted results land.
        for (int wait = 0; wait < 100 && flag.getDrawable() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(flag.getDrawable());

        // Selecting a language only fills dialog_lang_name. Cancel must leave the language
        // unsaved, while done after a fresh selection saves both code and name and restarts in
        // that locale.
        grid.performItemClick(german, 2, 2);
        assertEquals("Deutsch", ((TextView) dialog.findViewById(R.id.dialog_lang_name)).getText().toString());
        dialog.findViewById(R.id.cancellang).performClick();
        assertNull(prefs.getString("language", null));

        tapRow(activity, R.id.setting_lang);
        dialog = ShadowDialog.getLatestDialog();
        grid = dialog.findViewById(R.id.gridViewlang);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        dialog.findViewById(R.id.donelang).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("de", prefs.getString("language", null));
        assertEquals("Deutsch", prefs.getString("languagename", null));
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, started(activity)).setup().get();
        assertEquals("de", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void clearApplicationDataKeepsOnlyLib() throws Exception {
        MainActivity activity = openSettingsPage();
        Menu menu = tapRow(activity, R.id.setting_color);
        // The cache directory's parent is the app's data directory. A lib folder and a file under
        // files/notes are placed there, so clearing has both something to keep and something to
        // delete.
        File data = activity.getCacheDir().getParentFile();
        assertTrue(new File(data, "lib").mkdirs());
        assertTrue(new File(activity.getFilesDir(), "notes/a.txt").getParentFile().mkdirs());
        assertTrue(new File(activity.getFilesDir(), "notes/a.txt").createNewFile());

        menu.clearApplicationData();
        // After clearing, lib must be the only entry left in the data directory.
        assertEquals("lib", String.join(",", data.list()));
    }

    @Test
    public void settingsPageShowsItsOwnAdOnlyAfter25Seconds() {
        MainActivity activity = openSettingsPage();
        // The Settings page loads its own interstitial when it is created, and the load delivers
        // the ad at once.
        NotificationsFragment page = (NotificationsFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NotificationsFragment).findFirst().get();
        InterstitialAd ad = page.interstitialAd;
        assertNotNull(ad);

        // A last_ad_time of now is inside the 25-second gap, so the tap must not show the ad and
        // the stored time stays unchanged.
        long recent = System.currentTimeMillis();
        prefs.edit().putLong("last_ad_time", recent).commit();
        tapRow(activity, R.id.setting_color);
        assertEquals(recent, prefs.getLong("last_ad_time", 0));

        // At 26000 ms back the gap has passed, so the tap shows the ad, show reports a dismissal
        // at once, and the dismiss path writes the current time past old + 25000. The page keeps
        // the same ad, because its dismiss path neither clears nor reloads it.
        long old = recent - 26000;
        prefs.edit().putLong("last_ad_time", old).commit();
        tapRow(activity, R.id.setting_color);
        assertTrue(prefs.getLong("last_ad_time", 0) > old + 25000);
        assertEquals(ad, page.interstitialAd);
    }
}
