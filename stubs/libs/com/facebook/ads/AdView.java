/*
 * Stand-in for the Facebook Audience Network SDK's banner AdView (com.facebook.ads): a plain
 * labelled view. A load always succeeds, reported on the main thread; a tap is an ad click.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adListener != null) {
                    adListener.onAdClicked(AdView.this);
                }
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Never sends onLoggingImpression, which the SDK sends when the ad is seen.
     */
    public void loadAd() {
        setText("Ad " + placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded(AdView.this);
                }
            }
        });
    }
}
