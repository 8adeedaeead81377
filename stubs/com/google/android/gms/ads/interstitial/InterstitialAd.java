// Stand-in for the ads SDK's interstitial: a placeholder ad that show() opens full screen in AdActivity, no ad network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Lacks the SDK's getAdUnitId and getResponseInfo.
 */
public abstract class InterstitialAd {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** Answers on the main looper: a blank ad unit id fails with code 1 (invalid request), else a placeholder ad loads. */
    public static void load(Context context, final String adUnitId, AdRequest adRequest,
            final InterstitialAdLoadCallback loadCallback) {
        // Ignores context and adRequest and makes no network request, unlike the SDK: every
        // non-blank ad unit id loads a placeholder ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.trim().isEmpty()) {
                    loadCallback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "blank ad unit id"));
                } else {
                    loadCallback.onAdLoaded(new PlaceholderAd());
                }
            }
        });
    }

    private static final class PlaceholderAd extends InterstitialAd {
        private FullScreenContentCallback callback;

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            AdActivity.open(activity, this);
        }
    }
}
