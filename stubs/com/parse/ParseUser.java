/* Stand-in for the Parse Android SDK (1.9 line) and its cloud: the served versions lack members this app calls, and the cloud cannot be reached here. */
package com.parse;

@ParseClassName("_User")
public class ParseUser extends ParseObject {
    private static boolean automaticUser;
    private static ParseUser currentUser;

    public static void enableAutomaticUser() {
        automaticUser = true;
    }

    /** With automatic users on, an anonymous user is made on the first call and kept. */
    public static ParseUser getCurrentUser() {
        if (currentUser == null && automaticUser) {
            currentUser = new ParseUser();
        }
        return currentUser;
    }
}
