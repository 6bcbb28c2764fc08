/*
 * Static relay between billing code and one registered ResponseHandler listener. Billing-support,
 * pending-intent and response events are passed on only while a listener is set, and are dropped
 * otherwise. purchaseStateChanged works on a new thread: it fills GameActivity.pendingPayInfo from
 * saved preferences if it is empty, runs PayUtil.processPayment for a purchase or posts a
 * notification for a cancellation, and then tells the listener.
 */
package com.solbelor.zombieterminator2.payment.checkout;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solbelor.pay.PayInfo;
import com.solbelor.pay.PayUtil;
import com.solbelor.util.prefs.PrefsUtil;
import com.solbelor.zombieterminator2.GameActivity;
import com.solbelor.zombieterminator2.R;

public class ResponseHandler2 {
    /**
     * The singleton listener for billing events.
     */
    private static ResponseHandler listener;

    /**
     * Sets the singleton listener for billing events.
     * 
     * @param listener
     *            the event listener
     */
    public synchronized static void setListener(ResponseHandler listener) {
        // Passing null unregisters, after which every event below is dropped or only logged.
        ResponseHandler2.listener = listener;
    }

    public static void notifyBillingSupported(boolean supported) {
        if (listener != null) {
            listener.notifyBillingSupported(supported);
        }
    }

    /**
     * Forwards a pending intent and its fill-in intent to the listener, if one
     * is registered.
     */
    public static void dispatchPendingIntent(PendingIntent pendingIntent,
            Intent fillIn) {
        if (listener == null) {
            // Without a listener the intent is logged and discarded, not queued.
            Log.d("ResponseHandler", "UI is not running");
        } else {
            listener.dispatchPendingIntent(pendingIntent, fillIn);
        }
    }

    /**
     * On a background thread, delivers the pay info of a completed purchase or
     * shows a notification for a cancelled one, then informs the listener.
     * 
     * @param context
     *            The context used for preferences and notifications.
     * @param state
     *            The new purchase state
     * @param orderId
     *            The order id
     * @param signature
     *            Not used here
     * @param purchaseTime
     *            The purchase time
     * @param developerPayload
     *            The developer payload
     */
    public static void purchaseStateChanged(final Context context,
            final BillingConsts.PurchaseState state, final String orderId,
            String signature, final long purchaseTime,
            final String developerPayload) {
        new Thread(new Runnable() {
            // Fixed at 1 and never changed here, so the same index goes to processPayment and to
            // the listener whichever product was bought.
            int pindex = 1;

            @Override
            public void run() {

                // States other than PURCHASED and CANCELED skip straight to the listener call.
                if (state == BillingConsts.PurchaseState.PURCHASED) {

                    // An existing pendingPayInfo is used as is; preferences are read only when it
                    // is null.
                    if (GameActivity.pendingPayInfo == null) {
                        GameActivity.pendingPayInfo = buildPayInfo(context);
                    }

                    PayUtil.processPayment(GameActivity.pendingPayInfo, context, pindex,
                            false);
                } else if (state == BillingConsts.PurchaseState.CANCELED) {
                    showCancelledNotification(context);
                }

                // Locks the same class monitor as the static synchronized setListener, so the
                // listener cannot be swapped during the null check and the call.
                synchronized (ResponseHandler2.class) {
                    if (listener != null) {
                        listener.onPurchaseStateChanged(state, orderId, pindex,
                                purchaseTime, developerPayload);
                    }
                }

            }

        }).start();

    }


	// Rebuilds the pay info from the saved preferences.
	private static PayInfo buildPayInfo(Context context) {

		// Missing keys fall back to "" or 0, so with nothing saved the result has index 0 and
		// price 0.
		PayInfo pinfo = new PayInfo();
		
		pinfo.packageName = PrefsUtil.getString(context, "packageName", "");
		pinfo.title = PrefsUtil.getString(context, "title", "");
		pinfo.description = PrefsUtil.getString(context, "desc", "");
		pinfo.productId = PrefsUtil.getString(context, "pid", "");
		pinfo.count = PrefsUtil.getInt(context, "count", 0);
		pinfo.price = PrefsUtil.getFloat(context, "price", 0.0F);
		pinfo.index = PrefsUtil.getInt(context, "index", 0);
		return pinfo;
	}
    

	public static void showCancelledNotification(Context context) {
        final NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification notifications = new Notification(
                R.drawable.icon, "Transaction had been cancelled",
                System.currentTimeMillis());
        // Dismisses the notification when it is tapped.
        notifications.flags = Notification.FLAG_AUTO_CANCEL;
        final Intent intent = new Intent();
        // NEW_TASK is needed because the context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK//
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same id serves as request code and notification id, so a later cancellation replaces
        // the earlier notification instead of adding another one.
        PendingIntent pending = PendingIntent.getActivity(context,
                R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notifications.setLatestEventInfo(context,
                "Transaction has been cancelled",
                "Please check your google checkout account for details.",
                pending);
        nm.notify(R.string.app_name, notifications);
    }

    /*
     * Callback response handler during purchases.
     */
    public static void dispatchResponse(Context context,
            BillingService.BillingRequest request, BillingConsts.ResponseCode responseCode) {
        // Forwards the response to the listener
        if (listener != null) {
            // Passes the request and its response code through unchanged.
            listener.dispatchResponse(request, responseCode);
        }
    }
}
