/*
 * Composes a device identifier from fixed build properties and the secure ANDROID_ID setting,
 * joined with hyphens.
 */
package com.solbelor.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PhoneInfoUtil
{
    /**
     * Builds a device ID from the build's brand, model and device names and the ANDROID_ID, so
     * it stays the same on one device.
     */
    public static String buildDeviceId(Context context)
    {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // For example, brand B, model M, device D and ID 42 give B-M-D-42. A null ANDROID_ID
        // appears as the text null.
        return Build.BRAND + "-" + Build.MODEL + "-" + Build.DEVICE + "-" + androidId;
    }

}
