package com.renvilio.voterockit.GoodluckEbeleJonathan.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A person from the phone's contacts, found by display name.
 */
public class MyContact {
	protected String displayName;
	protected List<Email> emails = new ArrayList<Email>();

	public String getDisplayName() {
		return displayName;
	}

	public List<Email> getEmails() {
		return emails;
	}
}
