// Stand-in for the ads SDK's banner listener: AdView reports its placeholder's load result here, on the main looper.
package com.google.android.gms.ads;

/**
 * The placeholder banner cannot be clicked, so onAdOpened and onAdClosed are never called; they
 * exist for the callers' overrides.
 */
public abstract class AdListener {
    /**
     * Lacks the SDK listener's onAdClicked and onAdImpression.
     */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
