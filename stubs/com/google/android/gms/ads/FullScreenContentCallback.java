// Stand-in for the ads SDK's full-screen callback: what the placeholder interstitial (AdActivity) reports.
package com.google.android.gms.ads;

/**
 * Lacks the SDK callback's onAdImpression and onAdClicked.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
