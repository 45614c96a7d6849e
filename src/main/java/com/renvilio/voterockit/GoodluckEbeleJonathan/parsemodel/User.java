/*
 * Subclass of the Parse user class holding a process-wide instance, the column names of the user
 * row, and matching public Java fields. vrUser creates the instance once and, on every call,
 * points pUser at the current Parse session user. The public fields are plain Java fields; nothing
 * in this class reads them from or writes them to the Parse row.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel;

import com.parse.ParseClassName;
import com.parse.ParseUser;

import java.util.Date;

@ParseClassName("_User")
public class User extends ParseUser {

	/**
	 * Single shared instance, created by vrUser on first call.
	 */
	static User _instance = null;
	/**
	 * The current session user, refreshed on each vrUser call; it is separate from this object's
	 * own Parse data.
	 */
	public ParseUser pUser;

	public String name = null;
	public String email = null;
	public String phone = null;
	public String state = null;
	public String city = null;
	public String zip = null;
	public Number donationAmount = null;
	public Date facebookBirthdate = null;
	public String facebookUserId = null;
	public String twitterId = null;
	public String address = null;
	public String facebookGender;
	public String facebookReligion;
	public String facebookPolitical;
	public boolean isVoting;
	public Number neighborCount;
	public boolean hasDonated;
	public boolean hasInvitedFriends;
	public boolean hasTalkedToNeighbors;
	public boolean hasContactCampaign;
	public boolean hasSharedOnTwitter;
	public boolean hasSharedOnFacebook;
	public boolean hasSharedByEmail;
	public boolean hasOrderedGear;
	public Number volunteerStars;

	/**
	 * Column names of the "_User" row, one for each public field below.
	 */
	public static final String KEY_name = "name";
	public static final String KEY_email = "email";
	public static final String KEY_phone = "phone";
	public static final String KEY_state = "state";
	public static final String KEY_city = "city";
	public static final String KEY_zip = "zip";
	public static final String KEY_donationAmount = "donationAmount";
	public static final String KEY_facebookBirthdate = "facebookBirthdate";
	public static final String KEY_facebookUserId = "facebookUserId";
	public static final String KEY_twitterId = "twitterId";
	public static final String KEY_address = "address";
	public static final String KEY_facebookGender = "facebookGender";
	public static final String KEY_facebookReligion = "facebookReligion";
	public static final String KEY_facebookPolitical = "facebookPolitical";
	public static final String KEY_isVoting = "isVoting";
	public static final String KEY_neighborCount = "neighborCount";
	public static final String KEY_hasDonated = "hasDonated";
	public static final String KEY_hasInvitedFriends = "hasInvitedFriends";
	public static final String KEY_hasTalkedToNeighbors = "hasTalkedToNeighbors";
	public static final String KEY_hasContactCampaign = "hasContactCampaign";
	public static final String KEY_hasSharedOnTwitter = "hasSharedOnTwitter";
	public static final String KEY_hasSharedOnFacebook = "hasSharedOnFacebook";
	public static final String KEY_hasSharedByEmail = "hasSharedByEmail";
	public static final String KEY_hasOrderedGear = "hasOrderedGear";
	public static final String KEY_volunteerStars = "volunteerStars";

	/**
	 * Callers get the same object each time, so changes to its public fields stay visible to later
	 * callers.
	 */
	public static User vrUser() {
		if (null == _instance) {
			_instance = new User();
		}
		// Re-read on each call so logins and logouts show up; with no logged-in user this can be
		// null.
		_instance.pUser = ParseUser.getCurrentUser();
		return _instance;

	}
}
