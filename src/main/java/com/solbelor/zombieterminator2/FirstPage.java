/*
 * Launch screen that chooses the next screen. startGame opens GameActivity and startSignup opens
 * SignupActivity with a mode extra of 1. Both finish this screen, so Back does not return to it.
 */
package com.solbelor.zombieterminator2;

import android.content.Intent;

import com.solbelor.bannerad.firstpage.BannerFirstPage;

public class FirstPage extends BannerFirstPage
{
    @Override
    public void initConfig()
    {
        extraOptionEnabled = false;
    }

    @Override
    public void startGame()
    {
        // go to game page
        Intent intent = new Intent(FirstPage.this, GameActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void startSignup()
    {
        // go to signup page
        Intent intent = new Intent(FirstPage.this, SignupActivity.class);
        intent.putExtra("PARAM_SINGUP_MODE", 1);
        startActivity(intent);

        finish();
    }

    @Override
    public void onExtraAction()
    {
    }

}
