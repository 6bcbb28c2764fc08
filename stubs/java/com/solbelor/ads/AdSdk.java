package com.solbelor.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's SDK: it logs each call. No interstitial is ever available, so
 * showInterstitial fires the listener's event at once.
 */
public class AdSdk
{
    private static final String TAG = "AdSdk";

    /** The ad service's cut-off setting, "yyyy-MM-dd;a;b"; empty until the service sets one. */
    public static String cutOffConfig = "";

    public static void init(Context context, String appId, String secret)
    {
        Log.i(TAG, "init " + appId);
    }

    public static void initWithoutAds()
    {
        Log.i(TAG, "initWithoutAds");
    }

    public static void initInterstitial(Activity activity, String appId, String packageName, AdCallback callback,
            boolean offline)
    {
        Log.i(TAG, "initInterstitial " + appId);
    }

    public static void setBannerView(BannerAdView bannerView)
    {
        Log.i(TAG, "setBannerView");
    }

    public static void loadAds()
    {
        Log.i(TAG, "loadAds");
    }

    public static void showInterstitial(Activity activity, AdListener listener, boolean fallback)
    {
        Log.i(TAG, "showInterstitial: none available");
        listener.onAdEvent();
    }

    public static void onStart(Activity activity)
    {
        Log.i(TAG, "onStart");
    }

    public static void onStop(Activity activity)
    {
        Log.i(TAG, "onStop");
    }

}
