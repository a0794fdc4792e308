/*
 * Provides the process-wide Application object. It keeps a static reference to itself, installs
 * MultiDex before anything else loads, starts Mobile Ads with the stored app id and sets up one
 * shared Universal Image Loader in onCreate. Other code reaches the instance through the static
 * getters. It also uses the lazily built rounded-corner display options and the error-message
 * string held here.
 */
package com.quarovel.king;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.quarovel.king.utils.Preferences;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class Powerfullbattleship extends Application {
    public static Powerfullbattleship application;
    private DisplayImageOptions adapterImageOptions;
    private String errorMessage;
    private ImageLoader imageLoader;

    public Powerfullbattleship() {
        // Setting the static field in the constructor makes the instance reachable even before
        // onCreate runs.
        application = this;
    }

    public static Powerfullbattleship getApp() {
        if (application == null) {
            application = new Powerfullbattleship();
        }
        return application;
    }

    /**
     * Returns the same object as getApp, typed as a Context.
     */
    public static Context getAppContext() {
        if (application == null) {
            application = new Powerfullbattleship();
        }
        return application;
    }

    public static synchronized Powerfullbattleship getInstance() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes from secondary dex files load during
        // startup.
        MultiDex.install(this);
    }

    public DisplayImageOptions getAdapterImageOptions(int imgId) {
        // The options are built on the first call only. Later calls ignore their imgId, so the
        // first caller's image serves as stub, empty-URI and failure image for everyone.
        if (adapterImageOptions == null) {
            adapterImageOptions = new DisplayImageOptions.Builder()
                    .displayer(new RoundedBitmapDisplayer(4))
                    .showStubImage(imgId)
                    .showImageForEmptyUri(imgId)
                    .showImageOnFail(imgId)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        }
        return adapterImageOptions;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, Preferences.getAppId());
        application = this;
        // getImageLoader returns null until this line has run.
        imageLoader = ImageLoader.getInstance();
        // Create global configuration and initialize ImageLoader with this configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        imageLoader.init(config);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void setErrorMessage(String str) {
        errorMessage = str;
    }
}
