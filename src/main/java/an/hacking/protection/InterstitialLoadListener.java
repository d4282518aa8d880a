/*
 * Passes the result of an interstitial load to the screen that asked for it, chosen by the which
 * flag given at construction. A loaded ad is first stored through keep, then given a full-screen
 * callback that runs when the ad is dismissed. On dismissal, a MainActivity owner records the ad
 * time, drops the spent ad and starts a new load. A NotificationsFragment owner only writes the
 * current time to last_ad_time in its prefs and keeps its ad. A failed load stores null through
 * the same keep path, so MainActivity leaves its loading state either way.
 */
package an.hacking.protection;

import an.hacking.protection.ui.notifications.NotificationsFragment;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Receives an interstitial for its owner: which 0 is MainActivity, 1 is NotificationsFragment.
 */
public class InterstitialLoadListener extends InterstitialAdLoadCallback {
    /**
     * Cast to MainActivity when which is 0 and to NotificationsFragment for any other value, so an
     * owner that does not match its flag fails with ClassCastException at the first callback.
     */
    private final Object owner;
    private final int which;

    public InterstitialLoadListener(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // InterstitialAd.load as shown calls onAdLoaded before returning, so the owner already
        // holds the ad when the load call returns.
        keep(ad);
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // For MainActivity the order matters: the time is recorded and the spent ad
                // cleared before a new load starts, because that load can call onAdLoaded at once
                // and set the next ad.
                if (which == 0) {
                    MainActivity activity = (MainActivity) owner;
                    MainActivity.triggerUpdateLastAdTime(activity);
                    MainActivity.setInterstitialAd(activity, null);
                    MainActivity.triggerLoadInterstitialAd(activity);
                } else {
                    ((NotificationsFragment) owner).prefs.edit()
                            .putLong("last_ad_time", System.currentTimeMillis()).apply();
                }
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("ContentValues", "Interstitial failed to load: " + error.getMessage());
        keep(null);
    }

    /** Hands the owner its ad, or null when none loaded, and ends MainActivity's loading. */
    private void keep(InterstitialAd ad) {
        if (which == 0) {
            MainActivity activity = (MainActivity) owner;
            MainActivity.setInterstitialAd(activity, ad);
            MainActivity.clearAdLoading(activity);
        } else {
            ((NotificationsFragment) owner).interstitialAd = ad;
        }
    }
}
