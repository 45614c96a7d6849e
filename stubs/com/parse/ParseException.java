/* Stand-in for the Parse Android SDK (1.9 line) and its cloud: the served versions lack members this app calls, and the cloud cannot be reached here. */
package com.parse;

public class ParseException extends Exception {
    public static final int CONNECTION_FAILED = 100;

    public ParseException(int code, String message) {
        super(code + ": " + message);
    }
}
