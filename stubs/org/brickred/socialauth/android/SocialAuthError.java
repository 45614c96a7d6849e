/* Stand-in for SocialAuth for Android, a sign-in service: sign-in succeeds at once and posts stay on this machine. */
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {
    public SocialAuthError(String message, Exception cause) {
        super(message, cause);
    }
}
