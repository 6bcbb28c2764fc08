package com.vungle.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the video-ad SDK: it logs each call, and a video is available once it is
 * initialised.
 */
public class VunglePub
{
    private static final String TAG = "VunglePub";

    private static boolean initialised = false;

    public static void init(Context context, String appId)
    {
        initialised = true;
        Log.i(TAG, "init " + appId);
    }

    public static void onPause()
    {
        Log.i(TAG, "onPause");
    }

    public static void onResume()
    {
        Log.i(TAG, "onResume");
    }

    public static boolean isVideoAvailable()
    {
        return initialised;
    }

    /**
     * This stub only logs, while the real Vungle SDK plays a video ad here.
     */
    public static void displayAdvert()
    {
        Log.i(TAG, "displayAdvert");
    }

}
