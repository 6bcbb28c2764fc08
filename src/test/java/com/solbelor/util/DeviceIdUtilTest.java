/*
 * Tests DeviceIdUtil under Robolectric by changing the simulated telephony state, system
 * properties and static GameConfig modes between calls. getUniqueDeviceId is checked to fall back
 * from the telephony device id to the ro.serialno property and then to
 * PhoneInfoUtil.buildDeviceId, and to return a hash in debug or offline mode. getImsi must return
 * an empty string until both the permission and a subscriber id are present.
 */
package com.solbelor.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The device ID's fallback chain and the subscriber ID.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdUtilTest
{
    private final Application context = RuntimeEnvironment.getApplication();
    private final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    /**
     * The modes are static, so they are reset after every test to keep one test's mode from
     * affecting the next.
     */
    @After
    public void resetModes()
    {
        GameConfig.debugMode = false;
        GameConfig.offlineMode = false;
    }

    @Test
    public void deviceIdIsTheImeiThenTheSerialThenBuiltFromPhoneInfo()
    {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(telephony).setDeviceId("359881030314356");
        ShadowSystemProperties.override("ro.serialno", "SERIAL42");
        assertEquals("359881030314356", DeviceIdUtil.getUniqueDeviceId(context));

        // Clearing the telephony id leaves the serial as the next source.
        shadowOf(telephony).setDeviceId(null);
        assertEquals("SERIAL42", DeviceIdUtil.getUniqueDeviceId(context));

        // An empty serial counts as missing, so the id is built from phone info; the second
        // assertion shows that the result stays the same across calls.
        ShadowSystemProperties.override("ro.serialno", "");
        assertEquals(PhoneInfoUtil.buildDeviceId(context), DeviceIdUtil.getUniqueDeviceId(context));
        assertEquals(DeviceIdUtil.getUniqueDeviceId(context), DeviceIdUtil.getUniqueDeviceId(context));
    }

    @Test
    public void deviceIdIsHashedInDebugOrOfflineMode()
    {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(telephony).setDeviceId("123");
        GameConfig.debugMode = true;
        // Both modes expect the same hashed value for the id 123, so either mode gives the same
        // result.
        assertEquals("202cb962ac59075b964b07152d234b70", DeviceIdUtil.getUniqueDeviceId(context));
        GameConfig.debugMode = false;
        GameConfig.offlineMode = true;
        assertEquals("202cb962ac59075b964b07152d234b70", DeviceIdUtil.getUniqueDeviceId(context));
    }

    @Test
    public void imsiIsTheSubscriberIdOrEmpty()
    {
        // Without the phone-state permission the result is empty, not an exception.
        assertEquals("", DeviceIdUtil.getImsi(context));

        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission but no subscriber id set, the result is still empty rather than
        // null.
        assertEquals("", DeviceIdUtil.getImsi(context));
        shadowOf(telephony).setSubscriberId("310260000000000");
        assertEquals("310260000000000", DeviceIdUtil.getImsi(context));
    }
}
