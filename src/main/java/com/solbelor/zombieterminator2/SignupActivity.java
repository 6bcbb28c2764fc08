/*
 * Sets up the inherited sign-up screen with login hidden and the app's own name and icon. After
 * sign-up it opens GameActivity and finishes itself, so Back does not return here.
 */
package com.solbelor.zombieterminator2;

import android.content.Intent;

import com.solbelor.bannerad.signup.SignUpActivity;

public class SignupActivity extends SignUpActivity
{
	@Override
	public void configure()
	{
		showLogin = false;
		appName = getString(R.string.app_name);
		iconResId = R.drawable.icon;
	}

	@Override
	public void onSignupFailed()
	{
	}

	@Override
	public void openGame()
	{
		Intent intent = new Intent(this, GameActivity.class);
		startActivity(intent);
		finish();
	}

}
