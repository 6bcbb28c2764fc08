/*
 * Turns a completed purchase into a broadcast that the app's FelpayReceiver picks up, with the
 * PayInfo carried as a serializable extra.
 */
package com.solbelor.pay;

import android.content.Context;
import android.content.Intent;

public class PayUtil
{
    /** The broadcast that the app's manifest routes to its FelpayReceiver. */
    public static final String ACTION_PAYMENT_RECEIVED = "com.solbelor.pay.PAYMENT_RECEIVED";
    public static final String EXTRA_PAY_INFO          = "payInfo";

    /**
     * Hands a paid purchase to the app's FelpayReceiver by a broadcast within this package.
     * The quantity and the test flag are the store's; the receiver needs only the pay info.
     */
    public static void processPayment(PayInfo payInfo, Context context, int quantity, boolean test)
    {
        Intent intent = new Intent(ACTION_PAYMENT_RECEIVED);
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_PAY_INFO, payInfo);
        // sendBroadcast returns at once and the receiver runs afterwards, so callers cannot rely
        // on it having run when this method returns.
        context.sendBroadcast(intent);
    }

}
