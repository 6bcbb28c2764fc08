package com.solbelor.zombieterminator2.checkout;

import android.content.Context;

import com.solbelor.bannerad.common.SharedPrefs;
import com.solbelor.pay.FelpayReceiver;
import com.solbelor.pay.PayInfo;
import com.solbelor.util.ToastUtil;
import com.solbelor.zombieterminator2.R;

public class PayReceiver extends FelpayReceiver {

	@Override
	public void onPaymentReceived(Context context, PayInfo pinfo) {

		notifyPaySuccess(context, pinfo.index);

		SharedPrefs.putBoolean(context, "hasBuy", true);
	}

	private void notifyPaySuccess(Context context, int index) {
		ToastUtil.showMessage(context, R.string.pay_success);
		nativePaySuccess(index);
	}

	public static native void nativePaySuccess(int payIndex);
}
