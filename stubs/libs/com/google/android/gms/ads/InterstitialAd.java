/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (com.google.android.gms.ads): a load
 * always succeeds; show() opens a plain dialog whose "Visit" is the ad click (the user leaves the
 * app) and whose "Close" closes the ad. A shown ad has to be loaded again.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private boolean loaded;
    private AdListener adListener = new AdListener() {
    };

    public InterstitialAd(Context context) {
        this.context = context;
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
     * Sets loaded before onAdLoaded and never fails; the SDK throws without a unit id.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        FullScreenAdDialog.show(context, adUnitId, new Runnable() {
            @Override
            public void run() {
                adListener.onAdLeftApplication();
            }
        }, new Runnable() {
            @Override
            public void run() {
                adListener.onAdClosed();
            }
        });
    }
}
