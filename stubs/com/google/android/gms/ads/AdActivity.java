// Stand-in for the ads SDK's full-screen ad activity: a plain placeholder with the word 広告 and a close button, no ad network.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Opened by InterstitialAd.show through open(). It tells the ad's FullScreenContentCallback
 * onAdShowedFullScreenContent when it first comes to the front, and onAdDismissedFullScreenContent
 * when it is closed by its button or by back.
 */
public class AdActivity extends Activity {
    /** The ad being shown; one full-screen ad is on screen at a time. */
    private static InterstitialAd showing;
    private static boolean shownReported;

    /** For the stand-in's InterstitialAd.show: starts this placeholder for that ad. */
    public static void open(Activity activity, InterstitialAd ad) {
        showing = ad;
        shownReported = false;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.LTGRAY);

        TextView word = new TextView(this);
        word.setText("広告");
        word.setTextColor(Color.DKGRAY);
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        word.setGravity(Gravity.CENTER);
        layout.addView(word);

        Button close = new Button(this);
        close.setText("閉じる");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        layout.addView(close);

        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (showing != null && !shownReported) {
            shownReported = true;
            FullScreenContentCallback callback = showing.getFullScreenContentCallback();
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        finish();
        InterstitialAd ad = showing;
        showing = null;
        if (ad != null && ad.getFullScreenContentCallback() != null) {
            ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        }
    }
}
