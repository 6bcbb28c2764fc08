package com.solbelor.ads;

/**
 * Stand-in for the ad service's interstitial callback.
 */
public interface AdCallback
{
    void onAdEvent();
}
