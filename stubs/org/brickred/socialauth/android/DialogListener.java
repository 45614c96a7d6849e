/* Stand-in for SocialAuth for Android, a sign-in service: sign-in succeeds at once and posts stay on this machine. */
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {
    void onComplete(Bundle values);

    void onError(SocialAuthError error);

    void onCancel();

    void onBack();
}
