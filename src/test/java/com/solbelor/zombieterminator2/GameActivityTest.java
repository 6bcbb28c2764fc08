/*
 * Checks GameActivity's start-up and life cycle through the tag and message pairs it logs. A full
 * setup must initialise the GL view, the ad and video services and the offer wall, and pausing and
 * stopping must reach the same services. A special channel starts the ad SDK without ads and never
 * shows the banner. Without GLES 2 the screen finishes before any service starts.
 */
package com.solbelor.zombieterminator2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solbelor.util.GameConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The game screen and its life cycle.
 */
public class GameActivityTest extends GameTestBase
{
    @Test
    public void gameScreenStartsTheEngineAndServicesAndPassesOnItsLifeCycle()
    {
        // setup runs create, start and resume, so both the create-time initialisation entries and
        // the start and resume entries are expected.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();

        assertFalse(game.isFinishing());
        assertTrue(logged("Cocos2dxGLSurfaceView", "setCocos2dxRenderer true"));
        assertTrue(logged("Cocos2dxGLSurfaceView", "setCocos2dxEditText true"));
        assertEquals(game.getPackageName(), GameManager.getPackageName());
        assertTrue(logged("VunglePub", "init YOUR_VUNGLE_APP_ID"));
        assertTrue(logged("AdSdk", "initInterstitial YOUR_INTERSTITIAL_APP_ID"));
        assertTrue(logged("AdSdk", "loadAds"));
        assertTrue(logged("AdSdk", "init YOUR_SDK_APP_ID"));
        assertTrue(logged("BannerAdManager", "init"));
        assertTrue(logged("AdSdk", "onStart"));
        assertTrue(logged("Cocos2dxGLSurfaceView", "onResume"));
        assertTrue(logged("VunglePub", "onResume"));
        assertTrue(logged("OfferWallManager", "connect " + game.getPackageName()));

        // The controller drives pause and stop, and each must be passed on to the GL view and the
        // services.
        controller.pause().stop();
        assertTrue(logged("Cocos2dxGLSurfaceView", "onPause"));
        assertTrue(logged("VunglePub", "onPause"));
        assertTrue(logged("AdSdk", "onStop"));
    }

    @Test
    public void specialChannelStartsTheAdSdkWithoutAdsAndNoBanner()
    {
        // Channel 2 is one of GameConfig's special channels.
        GameConfig.channelType = 2;
        GameActivity game = startGame();

        assertTrue(logged("AdSdk", "initWithoutAds"));
        assertFalse(logged("AdSdk", "loadAds"));
        // Running idle after each try gives any posted show the chance to run; the banner must
        // still be GONE afterwards.
        for (int i = 0; i < 20; i++)
        {
            game.showBannerAd();
            idle();
        }
        assertEquals(View.GONE, game.findViewById(R.id.ad).getVisibility());
    }

    @Test
    public void withoutGles2TheGameScreenFinishes()
    {
        setGles2(false);
        // Only create is run, because the screen is expected to finish there.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).create().get();

        assertTrue(game.isFinishing());
        // The missing video service entry shows that the GLES 2 check comes before services are
        // started.
        assertFalse(logged("VunglePub", "init YOUR_VUNGLE_APP_ID"));
    }
}
