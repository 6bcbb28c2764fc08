/*
 * Receives the payment broadcast that PayUtil sends within this package, takes the PayInfo back
 * out of the EXTRA_PAY_INFO extra and passes it to onPaymentReceived.
 */
package com.solbelor.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the broadcast of PayUtil.processPayment and hands its pay info on.
 */
public abstract class FelpayReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // When the extra is absent, getSerializableExtra returns null, so onPaymentReceived then
        // gets a null PayInfo.
        onPaymentReceived(context, (PayInfo) intent.getSerializableExtra(PayUtil.EXTRA_PAY_INFO));
    }

    public abstract void onPaymentReceived(Context context, PayInfo pinfo);

}
