/*
 * Produces device identifiers. getImsi and getImei read the subscriber and device ids from
 * TelephonyManager, returning an empty string in place of null or any exception. getUniqueDeviceId
 * tries three sources in turn and stops at the first non-empty one: the IMEI, then the ro.serialno
 * system property, then PhoneInfoUtil.buildDeviceId. In debug or offline mode it returns the MD5
 * of that value instead, so one device yields different ids across modes.
 */
package com.solbelor.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.solbelor.base.log.Logger;

import java.lang.reflect.Method;

public class DeviceIdUtil
{
    public static final String getImsi(Context context)
    {
        String imsi = "";
        try
        {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
            if (imsi == null)
            {
                imsi = "";
            }
        }
        catch (Exception e)
        {
            imsi = "";
        }

        return imsi;
    }

    public static final String getUniqueDeviceId(Context context)
    {
        String deviceId = getImei(context);

        // if empty, read device serial
        if (StringUtils.isEmpty(deviceId))
        {
            try
            {
                // SystemProperties is reached by reflection, and its get(key, default) is static,
                // so invoke ignores the receiver. The empty default makes a missing property come
                // back empty.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class, String.class);
                deviceId = (String) (get.invoke(c, "ro.serialno", ""));
                if (deviceId == null)
                {
                    deviceId = "";
                }
            }
            catch (Exception e)
            {
                // On failure deviceId keeps the empty IMEI result, so the phone-info fallback
                // below still runs.
                e.printStackTrace();
            }
        }

        // if empty, generate device id from phone info
        if (StringUtils.isEmpty(deviceId))
        {
            deviceId = PhoneInfoUtil.buildDeviceId(context);
        }

        if (GameConfig.isDebugMode() || GameConfig.isOfflineMode())
        {
            deviceId = MD5.getMD5(deviceId);
        }

        return deviceId;
    }

    // get imei
    protected static String getImei(Context context)
    {
        String imei = "";
        try
        {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            if (imei == null)
            {
                imei = "";
            }
        }
        catch (Exception e)
        {
            Logger.log(DeviceIdUtil.class, "getIMEI error", e.getMessage());
        }

        return imei;
    }

}
