/*
 * Builds the app's main screen: the saved language is applied as the activity's context is
 * attached, and onCreate applies it again, picks a theme from the stored "nightmode" string and
 * starts an interstitial ad load unless "removeads" is set. It then shows a three-page ViewPager2
 * linked to a bottom navigation bar. All settings live in the "my_prefs" preferences file, which
 * also holds the time of the last ad so that canShowAd can hold ads at least 25 seconds apart. The
 * public static methods take the activity as an argument so other classes, such as the load
 * listener and the page callback, can read or change its private ad and pager state.
 */
package an.hacking.protection;

import an.hacking.protection.Language.LocaleHelper;
import an.hacking.protection.ui.dashboard.DashboardFragment;
import an.hacking.protection.ui.home.HomeFragment;
import an.hacking.protection.ui.notifications.NotificationsFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    /**
     * Stays null until setInterstitialAd stores a loaded ad; while null, showInterstitialAd only
     * logs.
     */
    private InterstitialAd interstitialAd;
    private ViewPager2 viewPager;
    private MainPagerAdapter pagerAdapter;
    /**
     * Assigned first in attachBaseContext, which runs before onCreate; the ad-timing and
     * night-mode helpers dereference it, so they must not run earlier.
     */
    SharedPreferences sharedPreferences;

    private final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    /**
     * Set by loadInterstitialAd and reset only through clearAdLoading, so at most one load request
     * is outstanding at a time.
     */
    private boolean isAdLoading = false;
    private static final String NIGHT_MODE_KEY = "night_mode";

    private static final String LAST_AD_TIME_KEY = "last_ad_time";

    /**
     * 25000 ms is 25 seconds, the minimum gap canShowAd enforces between ads.
     */
    private static final long AD_DELAY_MILLIS = 25000L;

    private final CompositeDisposable disposables;

    public MainActivity() {
        this.disposables = new CompositeDisposable();

    }

    /**
     * With no stored time the default 0 makes the gap the full epoch time, so the first ad is
     * allowed. Example: last 1,000,000 and now 1,020,000 gives 20,000 < 25,000, so false; at
     * 1,025,000 it becomes true. A clock set backwards gives a negative gap and blocks ads until
     * it passes 25 s again.
     */
    private boolean canShowAd() {
        long lastAdTime = sharedPreferences.getLong(LAST_AD_TIME_KEY, 0L);
        long currentTime = System.currentTimeMillis();
        return (currentTime - lastAdTime) >= AD_DELAY_MILLIS;
    }


    public static InterstitialAd getInterstitialAd(MainActivity mainActivity) {
        return mainActivity.interstitialAd;
    }

    public static ViewPager2 getViewPager(MainActivity mainActivity) {
        return mainActivity.viewPager;
    }

    /**
     * Must be called once a load ends, whether it succeeds or fails, or every later
     * loadInterstitialAd call returns at once.
     */
    public static void clearAdLoading(MainActivity mainActivity) {
        mainActivity.isAdLoading = false;
    }

    public static void setInterstitialAd(MainActivity activity, InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    public static void triggerLoadInterstitialAd(MainActivity activity) {
        activity.loadInterstitialAd();
    }

    public static void triggerShowInterstitialAd(MainActivity activity) {
        activity.showInterstitialAd();
    }

    /**
     * Stamping the current time makes canShowAd return false for the next 25 seconds.
     */
    public static void triggerUpdateLastAdTime(MainActivity activity) {
        activity.updateLastAdTime();
    }

    /**
     * The flag is set before the asynchronous load starts, so a second call made before the
     * listener clears it does nothing.
     */
    private void loadInterstitialAd(){
        if (isAdLoading) {
            return; // Ad is already loading
        }
        isAdLoading = true;
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        InterstitialAd.load(
                this,
                AD_UNIT_ID,
                adRequestBuilder.build(),
                new InterstitialLoadListener(
                        this, 0));
    }


    /**
     * Reads an int mode under "night_mode", falling back to following the system; this key differs
     * from the "nightmode" string that onCreate uses to choose a theme style.
     */
    private void loadNightMode() {
        int nightMode = sharedPreferences.getInt(NIGHT_MODE_KEY, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    private void saveNightMode(int nightMode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NIGHT_MODE_KEY, nightMode);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Showing an ad does not record its time here; the stored timestamp changes only through
     * updateLastAdTime.
     */
    private void showInterstitialAd() {
        if (canShowAd()) {
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
                ad.show(this);
            } else {
                Log.d("ContentValues", "The interstitial ad wasn't ready yet.");
            }
        }
    }

    private void updateLastAdTime() {
        long currentTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(LAST_AD_TIME_KEY, currentTime);
        editor.apply();
    }


    @Override
    public void attachBaseContext(Context base) {
        // The preferences are read from the incoming base context because the activity's own
        // context is not ready yet; the context LocaleHelper returns for the stored language
        // (default "en") becomes the base.
        sharedPreferences = base.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("language", "en");
        super.attachBaseContext(LocaleHelper.setLocale(base, language));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        sharedPreferences = getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("language", "en");
        // Applies the same language to the activity itself after creation.
        LocaleHelper.setLocale(this, language);


        // The flag defaults to false, so ads load unless "removeads" has been saved as true.
        if (!sharedPreferences.getBoolean("removeads",false)){
            //Ads are Active!

            loadInterstitialAd();

        }

        /*************** Shared Preferences ******
         * AppTheme
         * bink
         * bluegreen
         * darkblue
         * darkgray
         * darkpurble
         * darkred
         * green
         * lightpurble
         * orange
         * yellow
         * *************end shared preferences********/

        String searchTheme = sharedPreferences.getString("nightmode","AppTheme");

        // Matches are exact and case-sensitive; a value outside the listed names sets no style and
        // leaves the theme already in effect.
        if (searchTheme.equals("AppTheme")){
            setTheme(R.style.AppTheme);
        }
        else if (searchTheme.equals("bink")){
            setTheme(R.style.bink);
        }
        else if (searchTheme.equals("bluegreen")){
            setTheme(R.style.bluegreen);
        }
        else if (searchTheme.equals("darkblue")){
            setTheme(R.style.darkblue);
        }
        else if (searchTheme.equals("darkgray")){
            setTheme(R.style.darkgray);
        }
        else if (searchTheme.equals("darkpurble")){
            setTheme(R.style.darkpurble);
        }
        else if (searchTheme.equals("darkred")){
            setTheme(R.style.darkred);
        }
        else if (searchTheme.equals("green")){
            setTheme(R.style.green);
        }
        else if (searchTheme.equals("lightpurble")){
            setTheme(R.style.lightpurble);
        }
        else if (searchTheme.equals("orange")){
            setTheme(R.style.orange);
        }
        else if (searchTheme.equals("yellow")){
            setTheme(R.style.yellow);
        }

        else if (searchTheme.equals("c1")){
            setTheme(R.style.c1);
        }
        else if (searchTheme.equals("c2")){
            setTheme(R.style.c2);
        }
        else if (searchTheme.equals("c3")){
            setTheme(R.style.c3);
        }
        else if (searchTheme.equals("c4")){
            setTheme(R.style.c4);
        }
        else if (searchTheme.equals("c5")){
            setTheme(R.style.c5);
        }




        // Inflate the layout and make sure its required views are present
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // Starts as the navigation bar and switches to the pager only when the bar exists, so the
        // exception below names the first required view that is absent.
        int missingId = R.id.nav_view;
        if (ViewBindings.findChildViewById(view, R.id.nav_view) != null) {
            if (ViewBindings.findChildViewById(view, R.id.viewPager) != null) {
                binding = new ActivityMainBinding();
                setContentView(layout);

                viewPager = findViewById(R.id.viewPager);
                BottomNavigationView navView = findViewById(R.id.nav_view);

                // The order of these fragments fixes page indexes 0, 1 and 2 used by the
                // navigation listener below.
                pagerAdapter = new MainPagerAdapter(this);
                pagerAdapter.fragments.add(new HomeFragment());
                pagerAdapter.fragments.add(new DashboardFragment());
                pagerAdapter.fragments.add(new NotificationsFragment());
                viewPager.setAdapter(pagerAdapter);
                // The callback receives the navigation bar, tying page changes from swiping to the
                // bar.
                viewPager.registerOnPageChangeCallback(new NavPageCallback(this, navView));

                // Returning true lets the bar show the tapped item as selected; an unknown item id
                // returns false and leaves the selection unchanged.
                navView.setOnItemSelectedListener(item -> {
                    int itemId = item.getItemId();
                    if (itemId == R.id.navigation_home) {
                        viewPager.setCurrentItem(0, true);
                        return true;
                    } else if (itemId == R.id.navigation_dashboard) {
                        viewPager.setCurrentItem(1, true);
                        return true;
                    } else if (itemId == R.id.navigation_notifications) {
                        viewPager.setCurrentItem(2, true);
                        return true;
                    }
                    return false;
                });
                // Returning here skips the missing-view exception after a successful setup.
                return;
            }
            missingId = R.id.viewPager;
        }
        // Reached only when one of the two required views is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
