/* Stand-in for the Parse Android SDK (1.9 line) and its cloud: the served versions lack members this app calls, and the cloud cannot be reached here. */
package com.parse;

public class ParseACL {
    static ParseACL defaultACL;
    static boolean currentUserAccess;

    public static void setDefaultACL(ParseACL acl, boolean withAccessForCurrentUser) {
        defaultACL = acl;
        currentUserAccess = withAccessForCurrentUser;
    }
}
