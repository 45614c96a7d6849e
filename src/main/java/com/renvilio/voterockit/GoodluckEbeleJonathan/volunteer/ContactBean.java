package com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer;

import com.renvilio.voterockit.GoodluckEbeleJonathan.common.MyContact;

/**
 * One phone number of a contact. Its name is the contact's display name, so the search finds it.
 */
public class ContactBean extends MyContact {
	private String phoneNo;

	public String getName() {
		return displayName;
	}

	public void setName(String name) {
		displayName = name;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
}
