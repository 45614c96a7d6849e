/* Stand-in for the Facebook SDK 3, a sign-in and sharing service: it signs in at once and reaches no network. */
package com.facebook;

public enum SessionState {
    CREATED, OPENED, CLOSED;

    public boolean isOpened() {
        return this == OPENED;
    }

    public boolean isClosed() {
        return this == CLOSED;
    }
}
