/* Stand-in for SocialAuth for Android, a sign-in service: sign-in succeeds at once and posts stay on this machine. */
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
    void onExecute(String provider, T t);

    void onError(SocialAuthError error);
}
