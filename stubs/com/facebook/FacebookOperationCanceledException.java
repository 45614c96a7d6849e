/* Stand-in for the Facebook SDK 3, a sign-in and sharing service: it signs in at once and reaches no network. */
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
}
