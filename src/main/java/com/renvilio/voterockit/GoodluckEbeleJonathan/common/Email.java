/*
 * Holds one email address string, fixed at construction.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan.common;

public class Email {
	private String email;

	public Email(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}
}
