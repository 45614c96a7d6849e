/* Stand-in for the Parse Android SDK (1.9 line) and its cloud: the served versions lack members this app calls, and the cloud cannot be reached here. */
package com.parse;

public class ParseFile {
    private final byte[] data;

    public ParseFile(byte[] data) {
        this.data = data;
    }

    public byte[] getData() throws ParseException {
        if (!Parse.cloudReachable) {
            throw new ParseException(ParseException.CONNECTION_FAILED, "The cloud cannot be reached");
        }
        return data;
    }
}
