/*
 * Keeps the price list as a static int array that load replaces with values from a properties file
 * on the classpath beside this class. getPrices returns whichever array is in place, which is
 * empty until load has run.
 */
package com.solbelor.pay;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The price list, in cents per product index, read from prices.properties beside this class.
 */
public class PayPriceTable
{
    private static int[] prices = new int[0];

    /**
     * Reads the price list again. A missing or unreadable file throws IllegalStateException.
     */
    public static void load()
    {
        Properties table = new Properties();
        try
        {
            InputStream in = PayPriceTable.class.getResourceAsStream("prices.properties");
            try
            {
                table.load(in);
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException e)
        {
            throw new IllegalStateException("price list unreadable", e);
        }

        // Keys are looked up as 0 up to size minus one, so a file with three entries must use the
        // keys 0, 1 and 2. Each value is trimmed and parsed as an int, and a non-number throws
        // NumberFormatException.
        int[] loaded = new int[table.size()];
        for (int i = 0; i < loaded.length; i++)
        {
            loaded[i] = Integer.parseInt(table.getProperty(String.valueOf(i)).trim());
        }
        // Assigned only after every entry has parsed, so a load that fails part way leaves the
        // previous table in place.
        prices = loaded;
    }

    public static int[] getPrices()
    {
        // Returns the shared array itself, so a change a caller makes to it is seen by every later
        // caller.
        return prices;
    }

}
