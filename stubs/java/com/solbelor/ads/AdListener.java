package com.solbelor.ads;

/**
 * Stand-in for the ad service's listener of a shown interstitial.
 */
public interface AdListener
{
    void onAdEvent();
}
