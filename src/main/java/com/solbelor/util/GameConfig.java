/*
 * Holds process-wide settings as mutable public static fields that code can assign at startup,
 * plus small accessors over them. channelType selects the distribution channel: 2 is the Amazon
 * channel, and both 1 and 2 count as special, which makes GameActivity start its ad SDK without
 * ads.
 */
package com.solbelor.util;

public abstract class GameConfig
{
    public static int channelType = 0;

    public static boolean trialMode = false;
    public static boolean debugMode = false;
    public static boolean offlineMode = false;

    public static boolean logEnabled = false;
    public static boolean testBuild = false;
    public static boolean adsEnabled = true;
    public static boolean verboseLog = false;

    public static String defaultChannelName = "DEFAULT";
    public static String amazonChannelName = "AMAZON";

    public static String currentChannelName = defaultChannelName;

    public static String paymentPackageName = "com.solbelor.payment.global2";

    // --------------------------------------------Define methods---------------------------------------------------------
    public static boolean isNotSpecialChannel()
    {
        return (channelType != 2) && (channelType != 1);
    }

    public static boolean isAmazonChannel()
    {
        return (channelType == 2);
    }

    public static boolean isDebugMode()
    {
        return debugMode;
    }

    public static boolean isOfflineMode()
    {
        return offlineMode;
    }

    public static boolean isAdsEnabled()
    {
        return adsEnabled;
    }

    /**
     * Pulls a value out of a query-like string. With no '&' it returns the text after the first
     * '=' ("key=val" gives "val"), or the whole string if there is no '='. With an '&' it returns
     * the text between the first '=' and the '&' when the '=' comes first ("a=1&b=2" gives "1").
     * Otherwise it returns everything before the '&' ("abc&x=1" gives "abc"). A null argument
     * throws.
     */
    public static String extractParamValue(String str)
    {
        String result = str;

        int index = result.indexOf('&');
        if (index == -1)
        {
            index = result.indexOf('=');
            if (index != -1)
            {
                result = result.substring(index + 1);
            }
        }
        else
        {
            int sumIndex = result.indexOf('=');
            if (sumIndex != -1 && sumIndex < index)
            {
                result = result.substring(sumIndex + 1, index);
            }
            else
            {
                result = result.substring(0, index);
            }
        }
        return result;
    }

}
