package com.solbelor.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad service's banner: shows and hides the placeholder view it is given.
 */
public class BannerAdView
{
    private final View view;

    public BannerAdView(Activity activity, int viewId)
    {
        view = activity.findViewById(viewId);
    }

    public void show()
    {
        view.setVisibility(View.VISIBLE);
    }

    public void hide()
    {
        view.setVisibility(View.GONE);
    }

}
