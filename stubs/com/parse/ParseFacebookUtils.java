/* Stand-in for the Parse Android SDK (1.9 line) and its cloud: the served versions lack members this app calls, and the cloud cannot be reached here. */
package com.parse;

public class ParseFacebookUtils {
    static String appId;

    public static void initialize(String facebookAppId) {
        appId = facebookAppId;
    }
}
