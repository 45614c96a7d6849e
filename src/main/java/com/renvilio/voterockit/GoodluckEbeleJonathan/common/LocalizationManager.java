package com.renvilio.voterockit.GoodluckEbeleJonathan.common;

import android.content.Context;

/**
 * Gives the text shown for a string. The app has one language, so a plain string comes back as it
 * is and a resource gives its own text.
 */
public class LocalizationManager {
	private static LocalizationManager _instance = null;

	public static LocalizationManager sharedLM() {
		if (_instance == null) {
			_instance = new LocalizationManager();
		}
		return _instance;
	}

	public String getLocalizatedString(Context context, int resId) {
		return context.getString(resId);
	}

	public String getLocalizatedString(String text) {
		return text;
	}
}
