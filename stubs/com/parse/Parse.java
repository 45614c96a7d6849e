/* Stand-in for the Parse Android SDK (1.9 line) and its cloud: the served versions lack members this app calls, and the cloud cannot be reached here. */
package com.parse;

import android.content.Context;

public class Parse {
    static Context applicationContext;
    static String applicationId;
    static String clientKey;
    /** A test's own call can set this to false: queries then fail as they do offline. */
    public static boolean cloudReachable = true;

    /** Starts a fresh in-memory cloud for this process: nothing saved before survives it. */
    public static void initialize(Context context, String appId, String key) {
        applicationContext = context.getApplicationContext();
        applicationId = appId;
        clientKey = key;
        cloudReachable = true;
        ParseObject.store.clear();
    }
}
