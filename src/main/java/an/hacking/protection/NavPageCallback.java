package an.hacking.protection;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Checks the bottom bar's item of the selected page and offers the activity's interstitial. */
public class NavPageCallback extends ViewPager2.OnPageChangeCallback {
    private final MainActivity activity;
    private final BottomNavigationView navView;

    public NavPageCallback(MainActivity activity, BottomNavigationView navView) {
        this.activity = activity;
        this.navView = navView;
    }

    @Override
    public void onPageSelected(int position) {
        navView.getMenu().getItem(position).setChecked(true);
        MainActivity.triggerShowInterstitialAd(activity);
    }
}
