/*
 * Tests the static GameManager entry points that the engine calls, each against a GameActivity
 * started before every test. Each call is followed by idle() before its effect is checked on
 * views, dialogs, the log or the text recorded from engine calls. The tests cover ad placement,
 * the exit dialog, the full-screen own ad, video pacing, the offer wall and its rewards, gift
 * codes, the rate dialog and the cut-off string.
 */
package com.solbelor.zombieterminator2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solbelor.ads.AdSdk;
import com.solbelor.util.prefs.PrefsUtil;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The engine's static calls on GameManager, each reaching the game screen.
 */
public class GameManagerTest extends GameTestBase
{
    private GameActivity game;

    /**
     * A fresh game screen for every test gives the static GameManager calls a screen to reach.
     */
    @Before
    public void startTheGame()
    {
        game = startGame();
    }

    @Test
    public void bannerShowsTheBannerOrTheSlideAdAndHideHidesBoth()
    {
        View banner = game.findViewById(R.id.ad);
        View slide = game.findViewById(R.id.slide_ad);
        boolean bannerShown = false;
        boolean slideShown = false;
        // showAd may show either the banner or the slide ad, so the loop repeats until both have
        // been seen, up to 200 rounds. After every hide, both must be GONE.
        for (int i = 0; i < 200 && !(bannerShown && slideShown); i++)
        {
            GameManager.showAd();
            idle();
            bannerShown |= banner.getVisibility() == View.VISIBLE;
            slideShown |= slide.getVisibility() == View.VISIBLE;
            GameManager.hideAd();
            idle();
            assertEquals(View.GONE, banner.getVisibility());
            assertEquals(View.GONE, slide.getVisibility());
        }
        assertTrue(bannerShown && slideShown);
    }

    @Test
    public void quitShowsTheExitAdAndClosingItQuitsTheEngine()
    {
        GameManager.quit();
        idle();
        // Nothing reaches the engine until the exit dialog has been answered.
        assertTrue(engine().isEmpty());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Pressing the positive button is what sends nativeQuit.
        assertTrue(engine().contains("nativeQuit"));
    }

    @Test
    public void fullScreenAdShowsTheOwnAdOnceAndNeverAfterAPurchase()
    {
        PrefsUtil.putBoolean(game, "hasBuy", true);
        GameManager.showGameShowDialog();
        idle();
        // A stored purchase suppresses the own ad, so no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        PrefsUtil.putBoolean(game, "hasBuy", false);
        GameManager.showGameShowDialog();
        idle();
        AlertDialog ownAd = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The game's own ad", shadowOf(ownAd).getMessage().toString());

        GameManager.showGameShowDialog();
        idle();
        // The second call leaves the same dialog as the latest one, so the own ad is shown only
        // once.
        assertSame(ownAd, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void videoShowsThenSkipsTwiceThenShowsAgainThenStops()
    {
        // Running totals of displayAdvert after each call: the first call shows, the next two are
        // skipped, the fourth shows, and the fifth and sixth show nothing more.
        int[] expectedShows = { 1, 1, 1, 2, 2, 2 };
        for (int expected : expectedShows)
        {
            GameManager.showVungle();
            idle();
            assertEquals(expected, count("VunglePub", "displayAdvert"));
        }
    }

    @Test
    public void offerWallOpensAndItsEarningsReachTheEngine()
    {
        GameManager.showOfferWall();
        idle();
        AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Offer wall", shadowOf(wall).getTitle().toString());
        GameManager.showOfferWallGems();
        idle();
        // The gems call opens a new dialog, not the one from showOfferWall.
        assertNotSame(wall, ShadowAlertDialog.getLatestAlertDialog());

        GameManager.showUserEnableDialog();
        GameManager.actionComplete();
        idle();
        assertTrue(logged("BannerAdManager", "showFreeAd"));
        assertTrue(logged("OfferWallManager", "initLifeAd"));

        game.onCashEarned(300);
        game.onGemsEarned(7);
        assertTrue(engine().contains("nativeAddVitualCash 300"));
        assertTrue(engine().contains("nativeAddVitualGems 7"));
        // Offer amounts are cut to whole numbers, not rounded: 12.9 gives 12 and 3.5 gives 3.
        assertEquals("Earn 12 cash for free", game.getCashOfferText(12.9f));
        assertEquals("Earn 3 gems for free", game.getGemOfferText(3.5f));
    }

    @Test
    public void giftCodeAddsCoinsOrGemsOnceEach() throws Exception
    {
        // ZOMBIECOINS must pay 5000 coins and re-enable the exchange button; ZOMBIEGEMS must then
        // pay 50 gems.
        enterGiftCode("ZOMBIECOINS");
        waitForToast(R.string.gift_successful);
        assertTrue(engine().contains("nativeAddGiftCoins 5000"));
        assertTrue(engine().contains("nativeSetExchangeButtonEnable"));

        enterGiftCode("ZOMBIEGEMS");
        waitForToast(R.string.gift_successful);
        assertTrue(engine().contains("nativeAddGiftGems 50"));

        enterGiftCode("ZOMBIECOINS");
        waitForToast(R.string.gift_failed);
        // Splitting on the call name gives one more piece than there are occurrences, so 1 means
        // the repeated code made no second payment.
        assertEquals(1, engine().split("nativeAddGiftCoins").length - 1);
    }

    @Test
    public void emptyOrCancelledGiftCodeReEnablesTheExchangeButton()
    {
        // A code of one space counts as empty and re-enables the exchange button right away.
        enterGiftCode(" ");
        assertEquals(context().getString(R.string.gift_id_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(engine().contains("nativeSetExchangeButtonEnable"));

        // Clearing the recorded engine output makes the next check see only what the cancel sends.
        engineOutput.reset();
        GameManager.showGift();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(engine().contains("nativeSetExchangeButtonEnable"));
    }

    @Test
    public void rateDialogShowsOnceAndOpensTheStorePage()
    {
        GameManager.showRate();
        idle();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=" + game.getPackageName(), store.getDataString());

        GameManager.showRate();
        idle();
        // The second call opens no new dialog, so the rate prompt appears only once.
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());

        GameManager.toMore();
        // toMore is checked without idle() and must open the same store page.
        assertEquals(store.getDataString(), shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void cutOffStringJoinsTheDateAndNumbers()
    {
        AdSdk.cutOffConfig = "2013-05-20;1;2";
        // A full date followed by two numbers gives the date's digits without dashes, followed by
        // the two numbers.
        assertEquals("2013052012", GameManager.getCutOffString());
        AdSdk.cutOffConfig = "";
        // An empty config and a config with a shorter date and one number both give ten zeros.
        assertEquals("0000000000", GameManager.getCutOffString());
        AdSdk.cutOffConfig = "2013-05;1";
        assertEquals("0000000000", GameManager.getCutOffString());
    }

    /**
     * Clears earlier toasts so the checks see only this code's result, then opens the gift dialog,
     * types the code into its input field and confirms.
     */
    private void enterGiftCode(String code)
    {
        ShadowToast.reset();
        GameManager.showGift();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Waits through waitFor until a toast with the given string has been shown, instead of
     * checking once right after idle().
     */
    private void waitForToast(final int resId) throws Exception
    {
        waitFor(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                return ShadowToast.showedToast(context().getString(resId));
            }
        });
    }
}
