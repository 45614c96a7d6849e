package com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * A neighbour the volunteer talks to, with how they vote: 1 for this candidate, 2 undecided, 3
 * for another.
 */
@ParseClassName("Neighbor")
public class Neighbor extends ParseObject {

	public static final String KEY_voteStatus = "voteStatus";

	public int neighorVoteStatus() {
		Number status = (Number) get(KEY_voteStatus);
		return status == null ? 2 : status.intValue();
	}

	public void setNeighorVoteStatus(int status) {
		put(KEY_voteStatus, status);
	}
}
