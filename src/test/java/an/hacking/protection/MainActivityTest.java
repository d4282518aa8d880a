/*
 * Robolectric tests of MainActivity's start-up, page switching and interstitial timing, with
 * helpers that SettingsTest and PagesTest reuse. prefs opens the my_prefs file the app reads, tap
 * clicks a bottom bar item and lets the pager settle, and primaryColour reads the theme's
 * colorPrimary. In the ad tests, InterstitialAd.load delivers an ad at once and show reports a
 * dismissal at once. As a result, InterstitialLoadListener's dismiss path runs inside the tap that
 * shows the ad.
 */
package an.hacking.protection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.TypedValue;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    /** Taps a bottom bar item, as a user does, and lets the pager settle. */
    public static void tap(MainActivity activity, int navItem) {
        activity.findViewById(navItem).performClick();
        // Idling for a full second, not just the current queue, lets delayed pager scroll work
        // finish before the caller checks the current item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static int primaryColour(Context context) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, theme references are followed to the final value, so data holds
        // the colour itself.
        context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void startsOnHomeInTheSavedThemeAndLanguage() {
        // Both values are saved before the activity starts, so green must appear as the theme's
        // primary colour and fr as the resources' first locale.
        prefs().edit().putString("nightmode", "green").putString("language", "fr").commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(activity.findViewById(R.id.tipsList).isShown());
        assertTrue(activity.findViewById(R.id.nav_view).isShown());
        assertEquals(activity.getColor(R.color.green), primaryColour(activity));
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void bottomBarAndSwipeChangePages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);

        tap(activity, R.id.navigation_dashboard);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.protectionList).isShown());
        tap(activity, R.id.navigation_notifications);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.setting_color).isShown());
        tap(activity, R.id.navigation_home);
        assertEquals(0, pager.getCurrentItem());

        // A swipe is simulated by setting the pager directly, and NavPageCallback must then check
        // the matching bottom bar item.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_notifications, nav.getSelectedItemId());
    }

    @Test
    public void startLoadsAnAdUnlessAdsAreRemoved() {
        // A fresh last_ad_time keeps the start from showing the ad, so the loaded ad is still held
        // afterwards. With removeads true, no ad is held.
        prefs().edit().putLong("last_ad_time", System.currentTimeMillis()).commit();
        assertNotNull(MainActivity.getInterstitialAd(Robolectric.setupActivity(MainActivity.class)));

        prefs().edit().putBoolean("removeads", true).commit();
        assertNull(MainActivity.getInterstitialAd(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void pageChangeShowsTheAdOnlyAfter25Seconds() {
        long recent = System.currentTimeMillis();
        prefs().edit().putLong("last_ad_time", recent).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        InterstitialAd first = MainActivity.getInterstitialAd(activity);

        // Within 25 seconds of the last ad, a page change leaves the same ad in place and the
        // stored time untouched.
        tap(activity, R.id.navigation_dashboard);
        assertSame(first, MainActivity.getInterstitialAd(activity));
        assertEquals(recent, prefs().getLong("last_ad_time", 0));

        // After 26 seconds the ad is shown and dismissed at once. The dismiss path records a newer
        // time, clears the spent ad and loads a new one, so a different ad is held.
        long old = System.currentTimeMillis() - 26000;
        prefs().edit().putLong("last_ad_time", old).commit();
        tap(activity, R.id.navigation_home);
        assertTrue(prefs().getLong("last_ad_time", 0) > old + 25000);
        InterstitialAd next = MainActivity.getInterstitialAd(activity);
        assertNotNull(next);
        assertNotSame(first, next);
    }

    @Test
    public void failedLoadDropsTheAdAndAllowsTheNextLoad() {
        prefs().edit().putLong("last_ad_time", System.currentTimeMillis()).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // A failed load stores null and clears the loading state, so the next
        // triggerLoadInterstitialAd can run, and its immediate load sets an ad again.
        new InterstitialLoadListener(activity, 0).onAdFailedToLoad(new LoadAdError("no fill"));
        assertNull(MainActivity.getInterstitialAd(activity));
        MainActivity.triggerLoadInterstitialAd(activity);
        assertNotNull(MainActivity.getInterstitialAd(activity));
    }
}
