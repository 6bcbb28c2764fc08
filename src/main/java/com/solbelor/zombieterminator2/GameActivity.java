/*
 * Hosts the native Cocos2d-x game loaded from libgame and links it to ads, the offer wall, in-app
 * billing, gift codes and the rating prompt. Public methods such as showBannerAd or buyItem only
 * post a message code to messageHandler, whose switch then does the UI work on the main thread. A
 * purchase runs buyItem, startPurchase, startBillingFlow, executePurchase and
 * PurchaseObserver.onBillingSupported, which share the static pendingPayInfo, so initBilling in
 * onCreate must have run first. Rewards go back into the engine through the static native methods.
 */
package com.solbelor.zombieterminator2;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.solbelor.ads.AdCallback;
import com.solbelor.ads.AdListener;
import com.solbelor.ads.AdSdk;
import com.solbelor.ads.BannerAdView;
import com.solbelor.bannerad.AdCloseListener;
import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.bannerad.rate.RateHelper;
import com.solbelor.client.api.GiftService;
import com.solbelor.client.api.model.GiftResult;
import com.solbelor.client.error.GiftException;
import com.solbelor.offerwall.FTOfferWallActivity;
import com.solbelor.offerwall.OfferWallManager;
import com.solbelor.pay.PayInfo;
import com.solbelor.pay.PayPriceTable;
import com.solbelor.util.DeviceIdUtil;
import com.solbelor.util.GameConfig;
import com.solbelor.util.StringUtils;
import com.solbelor.util.ToastUtil;
import com.solbelor.util.prefs.PrefsUtil;
import com.solbelor.zombieterminator2.payment.checkout.BillingService;
import com.solbelor.zombieterminator2.payment.checkout.ResponseHandler;
import com.solbelor.zombieterminator2.payment.checkout.ResponseHandler2;
import com.solbelor.zombieterminator2.payment.checkout.BillingConsts.PurchaseState;
import com.solbelor.zombieterminator2.payment.checkout.BillingConsts.ResponseCode;
import com.vungle.sdk.VunglePub;

import java.text.MessageFormat;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class GameActivity extends FTOfferWallActivity
{
    /**
     * Runs once when the class loads, before any native method is called.
     */
    static
    {
        // Loads the game engine, libgame.so.
        System.loadLibrary("game");
    }

    /**
     * Message codes handled by the single switch in messageHandler, including the two dialog ids
     * below, so every value must stay distinct.
     */
    private static final int        MESSAGE_SHOW_EXIT_AD     = 1;
    private static final int        MESSAGE_BANNER_SHOW_AD   = 2;
    private static final int        MESSAGE_HIDE_BANNER      = 3;
    private static final int        MESSAGE_SHOW_FREE_AD     = 4;
    private static final int        MESSAGE_TAPJOY_OFFER_AD  = 5;
    private static final int        MESSAGE_LIFE_AD_INIT     = 14;
    private static final int        MESSAGE_ITEM_BUY_GL      = 6;
    private static final int        MESSAGE_INITGAME_END     = 7;
    private static final int        MESSAGE_RATE_IT          = 8;

    // for real pay
    private static final int        DIALOG_BILLING_NOT_SUPPORTED_ID = 9;
    private static final int        DIALOG_BILLING_FAIL_ID          = 10;

    private static final int        MESSAGE_INPUT_GIFT_ID  = 11;
    private static final int        MESSAGE_GIFT_SUCCEEDED = 12;
    private static final int        MESSAGE_GIFT_INVALID   = 13;

    private static final int        MESSAGE_VUNGLE_AD     = 20;

    private BannerAdView            bannerAd;
    
    public static boolean fullScreenAdShown = false;
    
    private Cocos2dxGLSurfaceView glView;

    /**
     * Created with the activity on the main thread, so it binds to the main looper. Its switch
     * therefore runs on the UI thread even when a message is posted from the gift worker thread.
     */
    private final Handler messageHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
            case MESSAGE_SHOW_EXIT_AD:
                BannerAdManager.showExitAd(GameActivity.this, new AdCloseListener()
                {
                    @Override
                    public void onClosed()
                    {
                        nativeQuit();
                    }
                });
                break;

            case MESSAGE_BANNER_SHOW_AD:
                // r falls in 0..99, so about 80 in 100 requests show the banner and the rest show
                // the slide ad. A value of 85, for example, takes the slide-ad branch.
                int r = (int) (Math.random() * 100);

                if (r < 80)
                {
                    // bannerAd stays null on special channels, where initSdks never creates it.
                    if (bannerAd != null)
                    {
                        bannerAd.show();
                    }
                }
                else
                {
                    BannerAdManager.showSlideAd(0, 0);
                }
                break;

            case MESSAGE_HIDE_BANNER:
                if (bannerAd != null)
                {
                    bannerAd.hide();
                }
                BannerAdManager.hideSlideAd();
                break;

            case MESSAGE_SHOW_FREE_AD:
                BannerAdManager.showFreeAd(getApplicationContext());
                break;

            case MESSAGE_TAPJOY_OFFER_AD:
                OfferWallManager.showOffers(GameActivity.this, "YOUR_OFFERWALL_APP_ID");
                break;

            case MESSAGE_ITEM_BUY_GL:
                // Every purchase started from the game uses GameManager.CHECK_OUT_INDEX as its row
                // in the price data.
                startPurchase(GameManager.CHECK_OUT_INDEX);
                break;

            case MESSAGE_INITGAME_END:
                // show the full screen ad once, only for players who have not bought anything
                if(fullScreenAdShown == false)
                {
                    if(!PrefsUtil.getBoolean(GameActivity.this, "hasBuy", false))
                    {
                        showFullScreenAd();
                        fullScreenAdShown = true;
                    }
                }
                break;

            case MESSAGE_RATE_IT:
                showRateDialog();
                break;

            case DIALOG_BILLING_NOT_SUPPORTED_ID:
                showMessageRes(GameActivity.this, R.string.felpay_billing_not_supported_message);
                break;
            case DIALOG_BILLING_FAIL_ID:
                showMessageRes(GameActivity.this, R.string.felpay_billing_fail);
                break;

            case MESSAGE_INPUT_GIFT_ID:
                try
                {
                    showGiftInputDialog();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case MESSAGE_GIFT_SUCCEEDED:
                ToastUtil.showToast(GameActivity.this, R.string.gift_successful);
                break;
            case MESSAGE_GIFT_INVALID:
                ToastUtil.showToast(GameActivity.this, R.string.gift_failed);
                break;

            case MESSAGE_VUNGLE_AD:
                // Players who have bought anything are never shown video ads.
                if (PrefsUtil.getBoolean(GameActivity.this, "hasBuy", false))
                {
                    break;
                }
                
                // videoShowCount counts real displays, so once two videos have played, further
                // requests are dropped here.
                if( videoShowCount >1 )
                {
                    break;
                }
                showVungleAd();
                break;
            // This is the last case and has no break, so any case added after it needs one.
            case MESSAGE_LIFE_AD_INIT:
                OfferWallManager.initLifeAd(GameActivity.this);
            }
        }
    };

    // ---------------------------------------------Override methods------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without OpenGL ES 2.0 the activity finishes at once and none of the setup below runs, so
        // glView stays null.
        if (this.isGles2Supported())
        {
            setContentView(R.layout.main);
            Cocos2dxEditText edittext = findViewById(R.id.game_edit_text);
            
            glView = this.findViewById(R.id.game_content_view);

            // Set cocos2dx render
            glView.setEGLContextClientVersion(2);
            // The engine renderer and the text field used for in-game input are attached to the
            // surface view before the game starts.
            glView.setCocos2dxRenderer(new Cocos2dxRenderer());
            glView.setCocos2dxEditText(edittext);
            // Passes this activity to GameManager.
            GameManager.setContext(this);

            VunglePub.init(this, "YOUR_VUNGLE_APP_ID");

            // init sdks
            initSdks();

            // init payment
            initBilling();

            // init free ad
            BannerAdManager.init(this);
            BannerAdManager.setSlideAd(findViewById(R.id.slide_ad));
            BannerAdManager.setSlideAdPosition(340, 70);
            // Must run during creation because startPurchase checks the flag it sets.
            this.checkFreedomInstalled();
        }
        else
        {
            Log.d("activity","don't support gles2.0");
            this.finish();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        glView.onPause();
        VunglePub.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        glView.onResume();
        VunglePub.onResume();
        try
        {
            // Reconnects the offer wall on every resume. Failures are only printed, so the game
            // keeps running without it.
            OfferWallManager.connect(this, this.getPackageName(), "YOUR_OFFERWALL_APP_ID");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private boolean isGles2Supported()
    {
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means 2.0. A
        // device reporting 0x30000 (3.0) also passes.
        return (info.reqGlEsVersion >= 0x20000);
    }

    @Override
    public void onCashEarned(int cash)
    {
        // Offer-wall rewards are credited straight into the native game state.
        nativeAddVitualCash(cash);
    }

    @Override
    public void onGemsEarned(int gems)
    {
        nativeAddVitualGems(gems);
    }

    @Override
    public String getCashOfferText(float amount)
    {
        // The amount is truncated to an int, so 12.7 is shown as 12.
        return MessageFormat.format(getString(R.string.tapjoy_offer), (int) amount);
    }

    @Override
    public String getGemOfferText(float amount)
    {
        return MessageFormat.format(getString(R.string.tapjoy_offer_gem), (int) amount);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        AdSdk.onStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        AdSdk.onStop(this);
    }

    // ----------------------------------------------Define methods----------------------------------------------------

    private void initSdks()
    {
        // Channels 1 and 2 start the ad SDK without ads and create no banner. Every other channel
        // gets the full ad setup.
        if (!GameConfig.isNotSpecialChannel())
        {
            AdSdk.initWithoutAds();
        }
        else
        {
            AdSdk.init(this, "YOUR_AD_APP_ID", "YOUR_AD_APP_SECRET");
            
            // When an interstitial event fires, the banner is hidden. Offline mode is passed to
            // the SDK as the last argument.
            AdSdk.initInterstitial(this, "YOUR_INTERSTITIAL_APP_ID", getPackageName(), new AdCallback()
            {
                @Override
                public void onAdEvent()
                {
                    if (bannerAd != null)
                    {
                        bannerAd.hide();
                    }
                }
            }, GameConfig.isOfflineMode()
            );

            bannerAd = new BannerAdView(this, R.id.ad);
            AdSdk.setBannerView(bannerAd);

            AdSdk.loadAds();
        }
        // Runs on every channel, after the branch above. Any failure is only printed.
        try
        {
            AdSdk.init(getApplicationContext(), "YOUR_SDK_APP_ID",
                    "YOUR_SDK_SECRET_KEY");

            OfferWallManager.connect(this, this.getPackageName(), "YOUR_OFFERWALL_APP_ID");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // ----------------------------------------------Define methods
    // for real pay----------------------------------------------------

    public static PayInfo pendingPayInfo;

    public void startPurchase(int buyIndex)
    {
        // When checkFreedomInstalled found the Freedom package, every purchase request stops here
        // with no message to the player.
        if (this.adsDisabledByApp)
        {
            return;
        }
        // set pay info

        String kindName;

        // Even indexes sell coins and odd ones gems, and buyIndex / 2 numbers the tier within each
        // kind. Index 5, for example, becomes "ft_zombies_terminator2_gems_2", and index 4 becomes
        // "..._coins_2".
        if (buyIndex % 2 == 0)
        {
            kindName = getString(R.string.coins);
        }
        else
        {
            kindName = getString(R.string.gems);
        }

        // Column 0 of each BUY_MONEY_DATA row is the item count and column 1 is the price.
        int count = (int) GameManager.BUY_MONEY_DATA[buyIndex][0];
        float price = GameManager.BUY_MONEY_DATA[buyIndex][1];

        pendingPayInfo = new PayInfo();
        pendingPayInfo.packageName = getPackageName();

        // set title
        String buyDesc = MessageFormat.format(getString(R.string.pay_title), kindName);
        pendingPayInfo.title = buyDesc + " " + count;

        // The pay_info pattern gets the price as {0}, the count as {1}, and the kind name as both
        // {2} and {3}.
        String desc = MessageFormat.format(getString(R.string.pay_info), price + "", count + "",
                kindName + "", kindName + "");
        pendingPayInfo.description = desc;

        pendingPayInfo.count = count;
        pendingPayInfo.price = price;
        pendingPayInfo.index = buyIndex;
        if (buyIndex % 2 == 0)
        {
            pendingPayInfo.productId = "ft_zombies_terminator2_coins_" + (buyIndex / 2);
        }
        else
        {
            pendingPayInfo.productId = "ft_zombies_terminator2_gems_" + (buyIndex / 2);
        }

        // goto fel pay
        startBillingFlow(this, pendingPayInfo);

    }

    private void startBillingFlow(Context context, PayInfo payInfo)
    {
        if (context != null)
        {
            try
            {
                // The price table is loaded again before every purchase.
                payInfo.prices = loadPurchasePrices();

                // Any exception thrown while preparing or starting the purchase is only printed,
                // so nothing is shown to the player.
                executePurchase();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    private int[] loadPurchasePrices()
    {
        PayPriceTable.load();
        return PayPriceTable.getPrices();

    }

    public void initBilling()
    {
        // The observer's Handler is created here on the main thread. mBillingService is used by
        // executePurchase and by the observer, so this must run before any purchase.
        observer = new PurchaseObserver(new Handler());
        mBillingService = new BillingService();
        mBillingService.setContext(this);
    }

    /** the service the execute purchase */
    private BillingService mBillingService;

    /** the purchase observer for current context */
    private PurchaseObserver observer;

    public void executePurchase()
    {
        try
        {
            // The pending purchase is written to preferences before billing starts, so its details
            // are stored outside this object.
            savePayInfo(this, pendingPayInfo);

            // Registers the observer before the support check, so the asynchronous reply reaches
            // onBillingSupported.
            ResponseHandler2.setListener(this.observer);
            // Check if in-app billing is supported.
            if (!mBillingService.checkBillingSupported())
            {
                // A false result shows the not-supported dialog at once. A true result means the
                // actual purchase request waits for the observer callback.
                messageHandler.sendEmptyMessage(DIALOG_BILLING_NOT_SUPPORTED_ID);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            finish();
        }
    }

    private void savePayInfo(Context context, PayInfo pi)
    {

        // Fixed preference keys, so each purchase overwrites the values stored for the previous
        // one.
        PrefsUtil.putString(context, "packageName", pi.packageName);

        PrefsUtil.putString(context, "title", pi.title);
        PrefsUtil.putString(context, "desc", pi.description);

        PrefsUtil.putString(context, "pid", pi.productId);
        PrefsUtil.putInt(context, "count", pi.count);
        PrefsUtil.putFloat(context, "price", pi.price);
        PrefsUtil.putInt(context, "index", pi.index);
    }

    /**
     * Receives billing callbacks for this activity. onBillingSupported continues the flow by
     * requesting the product saved in pendingPayInfo. Failures are reported by posting dialog ids
     * to messageHandler, so the dialogs open on the main thread.
     */
    protected class PurchaseObserver extends ResponseHandler
    {

        /**
         * constructor with handler
         * 
         * @param handler
         *            the handler
         */
        public PurchaseObserver(Handler handler)
        {
            super(GameActivity.this, handler);
        }

        /** override response of checking billing support method */
        @Override
        public void onBillingSupported(boolean supported)
        {

            if (supported)
            {
                // The developer payload is null, and a request the service cannot send shows the
                // billing-failed dialog.
                if (!(mBillingService.requestPurchase(pendingPayInfo.productId, null)))
                {
                    messageHandler.sendEmptyMessage(DIALOG_BILLING_FAIL_ID);
                }

            }
            else
            {
                messageHandler.sendEmptyMessage(DIALOG_BILLING_NOT_SUPPORTED_ID);
            }
        }

        /** override the response of purchase state changed method */
        @Override
        public void onPurchaseStateChange(PurchaseState purchaseState, String itemId, int quantity,
                long purchaseTime, String developerPayload)
        {
            try
            {
                if (purchaseState == PurchaseState.PURCHASED)
                {

                }
                else if (purchaseState == PurchaseState.CANCELED)
                {

                }
                else
                {
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /** override the response of the request response code method */
        @Override
        public void onRequestPurchaseResponse(BillingService.BillingRequest request, ResponseCode responseCode)
        {
            if (responseCode == ResponseCode.RESULT_OK)
            {
            }
            else if (responseCode == ResponseCode.RESULT_USER_CANCELED)
            {
            }
            else
            {
            }
        }

    };

    // ---------------------------------------------------------end of purchase
    // section----------------------------------------------------------

    private void showMessageRes(Context context, int resId)
    {
        // Resolves the string resource and shows it in a one-button info dialog.
        showInfoDialog(context, this.getString(resId));
    }

    protected void showGiftInputDialog()
    {
        LayoutInflater flater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = flater.inflate(R.layout.input_text, null);
        final EditText input = v.findViewById(R.id.input);
        input.setHint(R.string.gift_hint_text);

        new AlertDialog.Builder(this).setTitle(R.string.input_gift_id).setView(v)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // The code is trimmed, so input made only of spaces counts as empty and
                        // takes the toast branch.
                        final String code = input.getText().toString().trim();
                        if(StringUtils.isNotEmpty(code))
                        {
                            //start gift downloading
                            onGiftStart();
                            // The gift exchange is a blocking network call, so it runs on a new
                            // thread. Its outcome reaches the UI only through messages posted by
                            // onGiftSucceeded and onGiftFailed.
                            new Thread()
                            {
                                @Override
                                public void run()
                                {
                                    try
                                    {
                                        // The server receives the package name, this device's
                                        // unique id and the entered code.
                                        GiftResult giftResult = GiftService.instance
                                                .exchangeGift(getPackageName(), DeviceIdUtil.getUniqueDeviceId(GameActivity.this), code);
                                        
                                        // Type 0 credits coins and type 1 credits gems. Any other
                                        // type, or an amount of 0 or less, credits nothing but is
                                        // still reported as a success below.
                                        if (giftResult.amount > 0)
                                        {
                                            if(giftResult.type == 0)
                                            {
                                                nativeAddGiftCoins(giftResult.amount);
                                            }
                                            else if (giftResult.type == 1)
                                            {
                                                nativeAddGiftGems(giftResult.amount);
                                            }
                                        }

                                        onGiftSucceeded();
                                        onGiftFinished();
                                    }
                                    catch (GiftException e)
                                    {
                                        // Only GiftException is caught. It shows the gift-failed
                                        // toast.
                                        e.printStackTrace();
                                        onGiftFailed();
                                        onGiftFinished();
                                    }
                                }
                            }.start();
                            // This runs right after the thread starts, without waiting for the
                            // exchange, so each button path re-enables the exchange button.
                            nativeSetExchangeButtonEnable();
                         }
                        else
                        {
                            ToastUtil.showLongToast(GameActivity.this,R.string.gift_id_empty);
                            nativeSetExchangeButtonEnable();
                        }
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                        nativeSetExchangeButtonEnable();
                    }
                }).show();
    }

    private void onGiftStart()
    {
    }

    protected void onGiftFailed()
    {
        if (messageHandler != null)
        {
            messageHandler.sendEmptyMessage(MESSAGE_GIFT_INVALID);
        }
    }

    protected void onGiftFinished()
    {
    }

    protected void onGiftSucceeded()
    {
        if (messageHandler != null)
        {
            messageHandler.sendEmptyMessage(MESSAGE_GIFT_SUCCEEDED);
        }
    }

    private void showInfoDialog(Context context, String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.icon);
        builder.setTitle("info");
        builder.setMessage(msg);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    // -------------------------------------------Define Jni methods------------------------------------------------------

    public static native boolean nativeIsInitGameNow();

    public static native void nativeSetExchangeButtonEnable();

    public static native void nativeAddVitualCash(int cash);

    public static native void nativeAddVitualGems(int gems);

    public static native void nativeQuit();

    public static native void nativeAddGiftCoins(int cash);

    public static native void nativeAddGiftGems(int gems);
    
    // ----------------------------------------------------------------------------------------------------------------
    public void showFullScreenAd()
    {
        // The true argument and the listener are passed to the ad SDK, and when the listener fires
        // it shows the own-ad screen.
        AdSdk.showInterstitial(this, new AdListener()
        {
            @Override
            public void onAdEvent()
            {
                BannerAdManager.showOwnAd(GameActivity.this);
            }
        }, true);
    }

    /**
     * Like the other public ad and purchase entry points, this only posts a message code, so the
     * handler does the UI work on the main thread.
     */
    public void onInitGameEnd()
    {
        if (messageHandler != null)
        {
            messageHandler.sendEmptyMessage(MESSAGE_INITGAME_END);
        }
    }

    public void showFreeAd()
    {
        if (messageHandler != null)
        {
            messageHandler.sendEmptyMessage(MESSAGE_SHOW_FREE_AD);
        }
    }

    public void showExitAd()
    {
        if (messageHandler != null)
        {
            messageHandler.sendEmptyMessage(MESSAGE_SHOW_EXIT_AD);
        }

    }

    public void showBannerAd()
    {
        if (messageHandler != null)
        {
            messageHandler.sendEmptyMessage(MESSAGE_BANNER_SHOW_AD);
        }

    }

    public void showVideoAd()
    {
        if (messageHandler != null)
        {
             messageHandler.sendEmptyMessage(MESSAGE_VUNGLE_AD);
        }
    }

    public void hideBannerAd()
    {
        if (messageHandler != null)
        {
            messageHandler.sendEmptyMessage(MESSAGE_HIDE_BANNER);
        }
    }

    public void showOfferWall()
    {
        if (messageHandler != null)
        {
            messageHandler.sendEmptyMessage(MESSAGE_TAPJOY_OFFER_AD);
        }
    }

    public void initLifeAd()
    {
        if (messageHandler != null)
        {
            messageHandler.sendEmptyMessage(MESSAGE_LIFE_AD_INIT);
        }
    }

    public void buyItem()
    {
        if (messageHandler != null)
        {
            messageHandler.sendEmptyMessage(MESSAGE_ITEM_BUY_GL);
        }
    }

    public void showRatePrompt()
    {
        if (messageHandler != null)
        {
            // Once the rate dialog has been shown, the stored flag stops this prompt for good.
            if (!PrefsUtil.getBoolean(getApplicationContext(), "is_rated_already", false))
            {
                messageHandler.sendEmptyMessage(MESSAGE_RATE_IT);
            }
        }
    }

    public void moreGames()
    {
    }

    public void inputGiftCode()
    {
        if (messageHandler != null)
        {
            messageHandler.sendEmptyMessage(MESSAGE_INPUT_GIFT_ID);
        }
    }

    private void showRateDialog()
    {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.rate_it_title))
                .setMessage(R.string.rate_it_desc)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        RateHelper.openRatePage(GameActivity.this, getPackageName());
                    }
                }).setNegativeButton(R.string.cancel, null).show();
        // The flag is stored as soon as the dialog opens, whichever button is pressed, so the
        // prompt never returns.
        PrefsUtil.putBoolean(getApplicationContext(), "is_rated_already", true);
    }

    // purchases are blocked while the Freedom app is installed
    private void checkFreedomInstalled()
    {
        // The flag is reset first, so the result reflects only the current check.
        adsDisabledByApp = false;

        try
        {
            // A missing package throws NameNotFoundException, so the flag stays false. The flag is
            // set only when the package is found.
            PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo("cc.cz.madkite.freedom", 0);

            if (info != null)
            {
                adsDisabledByApp = true;
            }
        } catch (PackageManager.NameNotFoundException e)
        {
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public String getOfferAppId()
    {
        return "YOUR_OFFERWALL_APP_ID";
    }

    private boolean adsDisabledByApp = false;

    @Override
    public String getOfferPackageName()
    {
        return getPackageName();
    }

    /**
     * Counts actual video displays. The handler stops requesting videos once this passes 1.
     */
    private int videoShowCount= 0;
    private int videoSkipCount = 0;
    private boolean videoShown = false;
    /**
     * Call 1 plays a video if one is available. Calls 2 and 3 are skipped as skipCount goes from 0
     * to 2. Call 4 plays again, and later requests are then stopped by the handler. If no video is
     * ready, videoShown stays false, so the next request tries again.
     */
    private void showVungleAd()
    {
        if (videoShown && videoSkipCount <= 1)
        {
            videoSkipCount++;
            return;
        }
        System.err.println("showVungle");
        if (VunglePub.isVideoAvailable()) {
            VunglePub.displayAdvert();
            videoShown = true;
            videoShowCount++;
            System.err.println("displayAdvert");
        }else{
            System.err.println("videoIsNotAvailable");
        }
    }

}
