/* Stand-in for the Facebook SDK 3, a sign-in and sharing service: it signs in at once and reaches no network. */
package com.facebook;

import android.app.Activity;

public class Session {
    private static Session activeSession;
    private SessionState state = SessionState.CREATED;

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    /** A test's own call sets or clears the active session. */
    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    /** Opens the active session, making one when there is none, and calls back OPENED. */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        if (activeSession == null) {
            activeSession = new Session();
        }
        activeSession.state = SessionState.OPENED;
        if (callback != null) {
            callback.call(activeSession, activeSession.state, null);
        }
        return activeSession;
    }

    public boolean isOpened() {
        return state.isOpened();
    }
}
