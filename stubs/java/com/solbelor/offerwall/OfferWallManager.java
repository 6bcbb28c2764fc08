package com.solbelor.offerwall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the offer-wall library: the wall is a plain dialog, and the rest is logged.
 */
public class OfferWallManager
{
    private static final String TAG = "OfferWallManager";

    public static void connect(Context context, String packageName, String appId)
    {
        Log.i(TAG, "connect " + packageName);
    }

    public static void showOffers(Activity activity, String appId)
    {
        new AlertDialog.Builder(activity).setTitle("Offer wall").setMessage("No offers")
                .setPositiveButton("Close", null).show();
    }

    public static void initLifeAd(Activity activity)
    {
        Log.i(TAG, "initLifeAd");
    }

}
