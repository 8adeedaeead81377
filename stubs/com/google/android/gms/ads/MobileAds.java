// Stand-in for the ads SDK's entry point: initialisation and settings, with no ad network behind them.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The settings are kept as given; the placeholder ads play no sound and request nothing, so
 * nothing reads them back.
 */
public class MobileAds {
    private static float appVolume = 1f;
    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    /** There is nothing to start: the listener is told so on the main looper. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitializationComplete(new InitializationStatus() {
                    });
                }
            }
        });
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
