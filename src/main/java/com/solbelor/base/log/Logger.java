/*
 * Writes debug-level entries to the Android log, tagged with the class's simple name. For example,
 * log(Foo.class, "a", "b") writes "a b" under the tag Foo.
 */
package com.solbelor.base.log;

import android.text.TextUtils;
import android.util.Log;

public class Logger
{
    /**
     * Logs the messages, joined by spaces, under the simple name of the given class.
     */
    public static void log(Class<?> clazz, String... messages)
    {
        Log.d(clazz.getSimpleName(), TextUtils.join(" ", messages));
    }

}
