package com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * The campaign: candidateName, contactEmail, donateURL and pollingPlace.
 */
@ParseClassName("Campaign")
public class Campaign extends ParseObject {

	/**
	 * Kept once a Campaign is loaded; while there is none, each call asks again.
	 */
	private static Campaign _campaign = null;

	public static Campaign sharedObject() {
		if (_campaign == null) {
			try {
				List<Campaign> campaigns = ParseQuery.getQuery(Campaign.class).find();
				if (!campaigns.isEmpty()) {
					_campaign = campaigns.get(0);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return _campaign;
	}
}
