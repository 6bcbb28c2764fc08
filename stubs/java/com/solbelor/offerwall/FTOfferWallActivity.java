package com.solbelor.offerwall;

import android.app.Activity;

/**
 * Stand-in for the offer-wall library's activity: the members the offer wall calls on the game.
 */
public abstract class FTOfferWallActivity extends Activity
{
    public abstract void onCashEarned(int cash);

    public abstract void onGemsEarned(int gems);

    public abstract String getCashOfferText(float amount);

    public abstract String getGemOfferText(float amount);

    public abstract String getOfferAppId();

    public abstract String getOfferPackageName();

}
