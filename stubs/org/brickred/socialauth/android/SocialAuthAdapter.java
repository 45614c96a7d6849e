/* Stand-in for SocialAuth for Android, a sign-in service: sign-in succeeds at once and posts stay on this machine. */
package org.brickred.socialauth.android;

import android.content.Context;
import android.os.Bundle;

import org.brickred.socialauth.Contact;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SocialAuthAdapter {
    public enum Provider {
        FACEBOOK, TWITTER;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }

    /** How a sign-in ends instead of completing; a test's own call sets it for the next one. */
    public enum Outcome { ERROR, CANCEL, BACK }

    public static Outcome nextSignIn;
    /** The friends each provider holds: none until a test adds some. */
    public static final Map<Provider, List<Contact>> friends = new EnumMap<Provider, List<Contact>>(Provider.class);
    /** The statuses posted through each provider, oldest first. */
    public static final Map<Provider, List<String>> statuses = new EnumMap<Provider, List<String>>(Provider.class);

    private final DialogListener listener;
    private Provider provider;

    public SocialAuthAdapter(DialogListener listener) {
        this.listener = listener;
    }

    public void authorize(Context context, Provider provider) {
        Outcome outcome = nextSignIn;
        nextSignIn = null;
        if (outcome == Outcome.ERROR) {
            listener.onError(new SocialAuthError("Sign-in to " + provider + " failed", null));
        } else if (outcome == Outcome.CANCEL) {
            listener.onCancel();
        } else if (outcome == Outcome.BACK) {
            listener.onBack();
        } else {
            this.provider = provider;
            Bundle values = new Bundle();
            values.putString("provider", provider.toString());
            listener.onComplete(values);
        }
    }

    public void updateStatus(String message, SocialAuthListener<Integer> statusListener, boolean shareAll) {
        if (provider == null) {
            statusListener.onError(new SocialAuthError("Not signed in", null));
            return;
        }
        if (!statuses.containsKey(provider)) {
            statuses.put(provider, new ArrayList<String>());
        }
        statuses.get(provider).add(message);
        statusListener.onExecute(provider.toString(), 200);
    }

    public void getContactListAsync(SocialAuthListener<List<Contact>> contactListener) {
        if (provider == null) {
            contactListener.onError(new SocialAuthError("Not signed in", null));
            return;
        }
        List<Contact> held = friends.get(provider);
        contactListener.onExecute(provider.toString(),
                held == null ? new ArrayList<Contact>() : new ArrayList<Contact>(held));
    }
}
