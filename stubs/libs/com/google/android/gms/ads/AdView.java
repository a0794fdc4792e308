/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView (com.google.android.gms.ads): a plain
 * labelled view. A load always succeeds, reported on the main thread as the SDK does; a tap is an
 * ad click: the ad opens, the user leaves the app, and the ad closes on the way back.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adListener.onAdOpened();
                adListener.onAdLeftApplication();
                adListener.onAdClosed();
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Never fails and checks nothing, where the SDK throws if size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        setText("Ad " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded();
            }
        });
    }
}
