/*
 * Builds the first page from the first_page layout and sends each of its three buttons to an
 * abstract hook: Start to startGame, Sign up to startSignup and the extra option to onExtraAction.
 * onCreate calls initConfig before it sets the layout and reads extraOptionEnabled. A flag a
 * subclass sets there therefore decides the extra option's visibility for this creation of the
 * page.
 */
package com.solbelor.bannerad.firstpage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.solbelor.zombieterminator2.R;

/**
 * The game's first page: Start, Sign up and, while extraOptionEnabled is set, an extra option.
 * Subclasses set their options in initConfig, which runs before the page is built.
 */
public abstract class BannerFirstPage extends Activity
{
    /**
     * Read once in onCreate, right after initConfig; a later change neither shows nor hides the
     * extra option.
     */
    protected boolean extraOptionEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initConfig();
        setContentView(R.layout.first_page);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startGame();
            }
        });
        findViewById(R.id.signup).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startSignup();
            }
        });

        View extra = findViewById(R.id.extra_option);
        // GONE also takes the view out of the layout, so no gap is left. The listener below is
        // still attached, but a GONE view receives no clicks.
        extra.setVisibility(extraOptionEnabled ? View.VISIBLE : View.GONE);
        extra.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onExtraAction();
            }
        });
    }

    public abstract void initConfig();

    public abstract void startGame();

    public abstract void startSignup();

    public abstract void onExtraAction();

}
