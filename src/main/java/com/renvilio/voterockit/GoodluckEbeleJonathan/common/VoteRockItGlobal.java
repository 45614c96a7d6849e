package com.renvilio.voterockit.GoodluckEbeleJonathan.common;

import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Page;

/**
 * State shared by the whole app. A Page set here is used in place of the stored one.
 */
public class VoteRockItGlobal {
	public static Page sharedPage = null;
}
