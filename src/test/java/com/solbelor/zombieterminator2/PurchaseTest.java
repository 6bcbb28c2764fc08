/*
 * Drives in-app purchases through the game: GameManager.checkoutAction starts one and the
 * StoreBilling stub answers paid or unpaid. The results are read back from the captured engine
 * output, preferences, toast, notification, dialogs and GameActivity.pendingPayInfo. Where a
 * result comes back later, the tests poll with waitFor instead of calling idle once.
 */
package com.solbelor.zombieterminator2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.android.vending.billing.StoreBilling;
import com.solbelor.util.prefs.PrefsUtil;
import com.solbelor.zombieterminator2.payment.checkout.BillingConsts.PurchaseState;
import com.solbelor.zombieterminator2.payment.checkout.ResponseHandler2;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A purchase from the engine's checkout call to the store and back.
 */
public class PurchaseTest extends GameTestBase
{
    /**
     * Any success counts here; the tests check the product index separately, for example
     * 'nativePaySuccess 1' after checkoutAction(1).
     */
    private final Callable<Boolean> paySuccess = new Callable<Boolean>()
    {
        @Override
        public Boolean call()
        {
            return engine().contains("nativePaySuccess");
        }
    };

    @Test
    public void paidPurchaseReachesTheEngineAndEndsAds() throws Exception
    {
        // Set before startGame so that the first purchase is answered paid; resetStatics clears it
        // afterwards.
        StoreBilling.setPaid(true);
        startGame();

        // Per the checks below, index 1 ends as product ft_zombies_terminator2_gems_0 titled 'Buy
        // Gems 40', with output 'nativePaySuccess 1'.
        GameManager.checkoutAction(1);
        waitFor(paySuccess);

        assertTrue(engine().contains("nativePaySuccess 1"));
        assertEquals(context().getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsUtil.getBoolean(context(), "hasBuy", false));
        assertEquals("ft_zombies_terminator2_gems_0", PrefsUtil.getString(context(), "pid", ""));
        assertEquals("Buy Gems 40", GameActivity.pendingPayInfo.title);
        assertArrayEquals(new int[] { 99, 199, 999, 1499, 1999, 3999, 5999, 7999 }, GameActivity.pendingPayInfo.prices);

        // After a paid purchase, neither ad call may show anything; idle runs whatever they queued
        // before the logs are read.
        GameManager.showGameShowDialog();
        GameManager.showVungle();
        idle();
        assertFalse(logged("AdSdk", "showInterstitial: none available"));
        assertFalse(logged("VunglePub", "displayAdvert"));
    }

    @Test
    public void paymentAfterARestartRebuildsThePayInfoFromPreferences() throws Exception
    {
        startGame();
        GameManager.checkoutAction(4);
        idle();
        // Dropping the in-memory pay info leaves only what checkoutAction saved in preferences.
        GameActivity.pendingPayInfo = null;

        // Reports PURCHASED straight to the handler; the stub still answers unpaid in this test.
        ResponseHandler2.purchaseStateChanged(context(), PurchaseState.PURCHASED, "order", null, 0L, null);
        waitFor(paySuccess);

        assertTrue(engine().contains("nativePaySuccess 4"));
        assertEquals("ft_zombies_terminator2_coins_2", GameActivity.pendingPayInfo.productId);
        // Matching the saved desc preference shows that the pay info was rebuilt from storage.
        assertEquals(PrefsUtil.getString(context(), "desc", null), GameActivity.pendingPayInfo.description);
    }

    @Test
    public void unpaidPurchaseShowsTheCancelledNotification() throws Exception
    {
        startGame();
        GameManager.checkoutAction(0);

        final NotificationManager notifications = (NotificationManager) context()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the notification is awaited, so the checks below prove that no success had arrived
        // by then, not that none ever will.
        waitFor(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                return shadowOf(notifications).size() == 1;
            }
        });
        assertFalse(engine().contains("nativePaySuccess"));
        assertFalse(PrefsUtil.getBoolean(context(), "hasBuy", false));
    }

    @Test
    public void noPurchaseStartsWhileFreedomIsInstalled()
    {
        PackageInfo freedom = new PackageInfo();
        freedom.packageName = "cc.cz.madkite.freedom";
        shadowOf(context().getPackageManager()).installPackage(freedom);
        startGame();

        GameManager.checkoutAction(0);
        idle();

        // No saved pid shows that checkoutAction stopped before recording a product.
        assertNull(PrefsUtil.getString(context(), "pid", null));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unsupportedBillingShowsItsDialog()
    {
        startGame();
        GameManager.checkoutAction(0);
        idle();

        // The StoreBilling stub always says billing is supported, so the unsupported case is
        // reported to the handler directly.
        ResponseHandler2.notifyBillingSupported(false);
        idle();

        assertEquals(context().getString(R.string.felpay_billing_not_supported_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
