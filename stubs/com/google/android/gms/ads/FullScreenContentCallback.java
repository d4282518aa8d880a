package com.google.android.gms.ads;

/** Stand-in for the ads SDK's callback of an ad shown over the app. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
