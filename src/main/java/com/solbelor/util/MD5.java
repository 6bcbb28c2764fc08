/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the sixteen digest bytes as hex text.
 */
package com.solbelor.util;

import java.security.MessageDigest;

public class MD5
{
    /**
     * Returns the MD5 digest of the UTF-8 bytes of str as 32 lower-case hex digits.
     */
    public static String getMD5(String str)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
            {
                // Masking turns the signed byte into a value from 0 to 255, so each byte gives
                // exactly two digits. For example, -1 becomes 255, written ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        }
        catch (Exception e)
        {
            // The checked algorithm and encoding exceptions, and a NullPointerException from a
            // null str, all leave this method as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

}
