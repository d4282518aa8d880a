package com.google.android.gms.ads;

/** Stand-in for the ads SDK's request; it carries nothing, as the app sets no options on it. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
