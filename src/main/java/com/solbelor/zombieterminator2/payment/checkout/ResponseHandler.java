/*
 * Base for billing observers tied to an activity and a Handler. The three notify methods take
 * final copies of their arguments and post a Runnable, so each abstract callback runs on the
 * handler's thread, in the order the events were posted. dispatchPendingIntent does not post; it
 * starts the checkout screen directly from the activity.
 */
package com.solbelor.zombieterminator2.payment.checkout;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

import com.solbelor.zombieterminator2.payment.checkout.BillingConsts.PurchaseState;
import com.solbelor.zombieterminator2.payment.checkout.BillingConsts.ResponseCode;

/**
 * Observes billing events. The store may answer on any thread; each event is posted to the handler
 * and handled there by the matching abstract method.
 */
public abstract class ResponseHandler
{
    /**
     * Used only by dispatchPendingIntent, to start the checkout screen.
     */
    private final Activity activity;
    /**
     * Decides the thread of every callback; a Handler on the main looper puts them on the UI
     * thread.
     */
    private final Handler  handler;

    public ResponseHandler(Activity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    public abstract void onBillingSupported(boolean supported);

    public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId, int quantity,
            long purchaseTime, String developerPayload);

    public abstract void onRequestPurchaseResponse(BillingService.BillingRequest request, ResponseCode responseCode);

    /**
     * The callback runs when the handler reaches the posted Runnable, which may be after this
     * method has returned.
     */
    public void notifyBillingSupported(final boolean supported)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                onBillingSupported(supported);
            }
        });
    }

    public void onPurchaseStateChanged(final PurchaseState purchaseState, final String itemId, final int quantity,
            final long purchaseTime, final String developerPayload)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload);
            }
        });
    }

    public void dispatchResponse(final BillingService.BillingRequest request, final ResponseCode responseCode)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                onRequestPurchaseResponse(request, responseCode);
            }
        });
    }

    /**
     * Starts the store's checkout screen from the activity.
     */
    public void dispatchPendingIntent(PendingIntent pendingIntent, Intent fillIn)
    {
        try
        {
            // The flag mask, flag values and extra flags are all zero, so no intent flags are
            // changed.
            activity.startIntentSender(pendingIntent.getIntentSender(), fillIn, 0, 0, 0);
        }
        catch (IntentSender.SendIntentException e)
        {
            // A failed start is only logged; the exception does not reach the caller.
            Log.e("ResponseHandler", "checkout screen not started", e);
        }
    }

}
