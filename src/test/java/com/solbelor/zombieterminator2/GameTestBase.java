/*
 * Gives each Robolectric test a GLES 2 device and a copy of all System.out output. setUpDevice
 * installs a tee stream before every test, and resetStatics restores it and clears static game, ad
 * and billing state so that no test leaks into the next. Subclasses start the game, drain the main
 * looper with idle or waitFor, and then check the log and the captured output.
 */
package com.solbelor.zombieterminator2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import com.android.vending.billing.StoreBilling;
import com.solbelor.ads.AdSdk;
import com.solbelor.util.GameConfig;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs tests on a device with GLES 2, with what the engine stand-in prints kept in engineOutput.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
    protected final ByteArrayOutputStream engineOutput = new ByteArrayOutputStream();
    private PrintStream systemOut;

    @Before
    public void setUpDevice()
    {
        systemOut = System.out;
        // Each byte goes to both the buffer and the saved stream, so output still reaches the test
        // log.
        System.setOut(new PrintStream(new OutputStream()
        {
            @Override
            public synchronized void write(int b)
            {
                engineOutput.write(b);
                systemOut.write(b);
            }
        }, true));
        setGles2(true);
    }

    @After
    public void resetStatics()
    {
        // Without this restore, the next setUpDevice would save this tee as its real stream and
        // nest the two.
        System.setOut(systemOut);
        GameConfig.channelType = 0;
        GameActivity.fullScreenAdShown = false;
        GameActivity.pendingPayInfo = null;
        AdSdk.cutOffConfig = "";
        StoreBilling.setPaid(false);
    }

    protected static Context context()
    {
        return RuntimeEnvironment.getApplication();
    }

    protected static void setGles2(boolean supported)
    {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits: 0x20000 is GLES 2.0 and
        // 0x10000 is GLES 1.0.
        info.reqGlEsVersion = supported ? 0x20000 : 0x10000;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(info);
    }

    protected static GameActivity startGame(Intent intent)
    {
        // setup() runs create, start, postCreate, resume and visible, so the activity returned is
        // already resumed.
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    protected static GameActivity startGame()
    {
        return startGame(null);
    }

    protected static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean logged(String tag, String message)
    {
        return count(tag, message) > 0;
    }

    protected static int count(String tag, String message)
    {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            // Only exact message matches count; a message that merely contains the text does not.
            count += item.msg.equals(message) ? 1 : 0;
        }
        return count;
    }

    /**
     * Runs the main looper until the condition holds, for work that a worker thread hands back.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception
    {
        // Runs at most 100 rounds of a 50 ms sleep followed by idle, about 5 s in all; a condition
        // that is already true causes no wait.
        for (int i = 0; i < 100 && !condition.call(); i++)
        {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.call());
    }

    protected String engine()
    {
        return engineOutput.toString();
    }

}
