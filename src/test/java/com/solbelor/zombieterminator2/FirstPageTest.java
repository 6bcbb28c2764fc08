/*
 * Drives the first page and the sign-up page through Robolectric and checks which activity each
 * click starts. Start must launch GameActivity and finish the page. Sign-up opens SignupActivity
 * with mode 1, where a non-blank name launches the game and a blank one leaves the page open with
 * nothing started.
 */
package com.solbelor.zombieterminator2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The first page starts the game or opens the sign-up page. Run alone, startOpensTheGame is the
 * README's start command.
 */
public class FirstPageTest extends GameTestBase
{
    @Test
    public void startOpensTheGame()
    {
        // setup takes the activity through create, start and resume, so the layout and listeners
        // are in place before the clicks.
        FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
        Button start = (Button) page.findViewById(R.id.start);
        System.out.println("First page shows: " + start.getText() + ", "
                + ((Button) page.findViewById(R.id.signup)).getText());
        // FirstPage's configuration hides the extra option, so it must be GONE.
        assertEquals(View.GONE, page.findViewById(R.id.extra_option).getVisibility());

        start.performClick();
        // Robolectric records the intent that the click started rather than launching it, so the
        // game screen is started separately below.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());

        GameActivity game = startGame(next);
        View glView = game.findViewById(R.id.game_content_view);
        System.out.println("Open: " + game.getClass().getSimpleName() + " with its GL view "
                + glView.getClass().getSimpleName());
        assertFalse(game.isFinishing());
    }

    @Test
    public void signupWithANameOpensTheGame()
    {
        SignupActivity signup = openSignup();
        assertEquals(context().getString(R.string.app_name),
                ((TextView) signup.findViewById(R.id.app_name)).getText().toString());

        ((EditText) signup.findViewById(R.id.user_name)).setText("Ann");
        signup.findViewById(R.id.signup_button).performClick();

        assertEquals(GameActivity.class.getName(),
                shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signup.isFinishing());
    }

    @Test
    public void signupWithAnEmptyNameStays()
    {
        SignupActivity signup = openSignup();
        ((EditText) signup.findViewById(R.id.user_name)).setText("  ");
        signup.findViewById(R.id.signup_button).performClick();

        assertNull(shadowOf(signup).getNextStartedActivity());
        assertFalse(signup.isFinishing());
    }

    private static SignupActivity openSignup()
    {
        FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
        page.findViewById(R.id.signup).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        // The literal key matches SignUpActivity.PARAM_SINGUP_MODE, and FirstPage must put 1 under
        // it.
        assertEquals(1, intent.getIntExtra("PARAM_SINGUP_MODE", 0));
        // Building the sign-up page from that intent hands the mode on to it, as a real launch
        // would.
        return Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
    }
}
