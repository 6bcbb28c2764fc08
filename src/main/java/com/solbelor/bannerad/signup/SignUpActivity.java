/*
 * Shows a sign-up form with the app's name and icon, then saves the trimmed player name to the
 * default shared preferences under user_name before handing over to openGame. onCreate calls
 * configure first, then reads the mode extra, then fills the layout with appName and iconResId, so
 * configure must set those fields. A click on the sign-up button runs signUp.
 */
package com.solbelor.bannerad.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.util.StringUtils;
import com.solbelor.util.prefs.PrefsUtil;
import com.solbelor.zombieterminator2.R;

/**
 * The sign-up page: shows the app's name and icon and signs the player up on this device under
 * the name entered. Subclasses set appName, iconResId and showLogin in configure.
 */
public abstract class SignUpActivity extends Activity
{
    /**
     * Intent extra key read by onCreate with getIntExtra, so callers must put an int under it.
     */
    public static final String PARAM_SINGUP_MODE = "PARAM_SINGUP_MODE";

    protected boolean showLogin = true;
    protected String  appName;
    protected int     iconResId;
    /** The mode the page was opened in, from the PARAM_SINGUP_MODE extra; 0 when absent. */
    protected int     signupMode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        configure();
        signupMode = getIntent().getIntExtra(PARAM_SINGUP_MODE, 0);

        setContentView(R.layout.signup);
        ((TextView) findViewById(R.id.app_name)).setText(appName);
        ((ImageView) findViewById(R.id.app_icon)).setImageResource(iconResId);
        findViewById(R.id.signup_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                signUp();
            }
        });
    }

    private void signUp()
    {
        // Trimming first makes a name of only spaces count as empty, because StringUtils.isEmpty
        // checks only null and length zero.
        String name = ((EditText) findViewById(R.id.user_name)).getText().toString().trim();
        if (StringUtils.isEmpty(name))
        {
            onSignupFailed();
            return;
        }
        // Saved before openGame, so the name is stored by the time the game is opened.
        PrefsUtil.putString(this, "user_name", name);
        openGame();
    }

    public abstract void configure();

    public abstract void onSignupFailed();

    public abstract void openGame();

}
