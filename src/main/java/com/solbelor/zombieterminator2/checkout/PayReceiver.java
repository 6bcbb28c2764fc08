/*
 * Handles a payment delivered through FelpayReceiver by showing a success toast and passing the
 * paid item's index to native code. It then saves a "hasBuy" flag in preferences, after the native
 * call.
 */
package com.solbelor.zombieterminator2.checkout;

import android.content.Context;

import com.solbelor.pay.FelpayReceiver;
import com.solbelor.pay.PayInfo;
import com.solbelor.util.ToastUtil;
import com.solbelor.util.prefs.PrefsUtil;
import com.solbelor.zombieterminator2.R;

public class PayReceiver extends FelpayReceiver {

	@Override
	public void onPaymentReceived(Context context, PayInfo pinfo) {

		notifyPaySuccess(context, pinfo.index);

		PrefsUtil.putBoolean(context, "hasBuy", true);
	}

	private void notifyPaySuccess(Context context, int index) {
		ToastUtil.showToast(context, R.string.pay_success);
		nativePaySuccess(index);
	}

	/**
	 * Implemented in a native library that must be loaded before a payment arrives.
	 */
	public static native void nativePaySuccess(int payIndex);
}
