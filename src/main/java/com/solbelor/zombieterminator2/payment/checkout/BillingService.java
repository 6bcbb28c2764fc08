/*
 * Relays billing requests to StoreBilling and reports each outcome through static calls on
 * ResponseHandler2. setContext must run first: without a context, both checkBillingSupported and
 * requestPurchase return false and report nothing. A purchase builds a BillingRequest, whose run
 * takes StoreBilling's answer and then reports the response code and the purchase state change, in
 * that order.
 */
package com.solbelor.zombieterminator2.payment.checkout;

import android.content.Context;

import com.android.vending.billing.StoreBilling;
import com.solbelor.zombieterminator2.payment.checkout.BillingConsts.PurchaseState;
import com.solbelor.zombieterminator2.payment.checkout.BillingConsts.ResponseCode;

/**
 * Sends billing requests to the store and reports each answer through ResponseHandler2.
 */
public class BillingService
{
    /**
     * Null until setContext is called; both kinds of request check it before doing anything.
     */
    private Context context;

    public void setContext(Context context)
    {
        this.context = context;
    }

    /**
     * Asks the store whether billing is supported; the answer comes through ResponseHandler2.
     * Returns false when the request could not be sent.
     */
    public boolean checkBillingSupported()
    {
        if (context == null)
        {
            return false;
        }
        ResponseHandler2.notifyBillingSupported(StoreBilling.isBillingSupported());
        return true;
    }

    /**
     * Asks the store to buy the product; the answer comes through ResponseHandler2. Returns
     * false when the request could not be sent.
     */
    public boolean requestPurchase(String productId, String developerPayload)
    {
        return new BillingRequest(productId, developerPayload).run();
    }

    public class BillingRequest
    {
        public final String productId;
        public final String developerPayload;

        BillingRequest(String productId, String developerPayload)
        {
            this.productId = productId;
            this.developerPayload = developerPayload;
        }

        boolean run()
        {
            if (context == null)
            {
                return false;
            }
            // The answer is the direct return value: true maps to RESULT_OK and PURCHASED, false
            // to RESULT_USER_CANCELED and CANCELED.
            boolean paid = StoreBilling.purchase(productId);
            // The single timestamp serves both as the purchase time and as part of the item id.
            long purchaseTime = System.currentTimeMillis();

            ResponseHandler2.dispatchResponse(context, this,
                    paid ? ResponseCode.RESULT_OK : ResponseCode.RESULT_USER_CANCELED);
            // The item id joins the product id and the time. For example, product coins at time
            // 1000 gives coins.1000, so repeat purchases get distinct ids as long as their times
            // differ.
            ResponseHandler2.purchaseStateChanged(context, paid ? PurchaseState.PURCHASED : PurchaseState.CANCELED,
                    productId + "." + purchaseTime, null, purchaseTime, developerPayload);
            // True means only that the request was made, whatever the store answered.
            return true;
        }
    }

}
