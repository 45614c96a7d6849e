/* Stand-in for the Parse Android SDK (1.9 line) and its cloud: the served versions lack members this app calls, and the cloud cannot be reached here. */
package com.parse;

import android.content.Context;

public class ParseCrashReporting {
    static boolean enabled;

    public static void enable(Context context) {
        enabled = true;
    }
}
