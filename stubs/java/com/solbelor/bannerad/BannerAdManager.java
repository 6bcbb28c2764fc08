package com.solbelor.bannerad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the banner-ad library: shows and hides the slide-ad placeholder, shows plain
 * dialogs for the exit ad and the game's own ad, and logs the rest.
 */
public class BannerAdManager
{
    private static final String TAG = "BannerAdManager";

    private static SlideAd slideAd;

    public static void init(Activity activity)
    {
        Log.i(TAG, "init");
    }

    public static void setSlideAd(SlideAd ad)
    {
        slideAd = ad;
    }

    public static void setSlideAdPosition(int x, int y)
    {
        slideAd.setX(x);
        slideAd.setY(y);
    }

    public static void showSlideAd(int x, int y)
    {
        slideAd.setVisibility(View.VISIBLE);
    }

    public static void hideSlideAd()
    {
        slideAd.setVisibility(View.GONE);
    }

    /**
     * Shows the exit ad; closing it, by its button or by Back, calls the listener.
     */
    public static void showExitAd(Activity activity, final AdCloseListener listener)
    {
        new AlertDialog.Builder(activity).setTitle("AD").setMessage("Exit ad")
                .setPositiveButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        listener.onClosed();
                    }
                }).show();
    }

    public static void showFreeAd(Context context)
    {
        Log.i(TAG, "showFreeAd");
    }

    public static void showOwnAd(Activity activity)
    {
        new AlertDialog.Builder(activity).setTitle("AD").setMessage("The game's own ad")
                .setPositiveButton("Close", null).show();
    }

}
