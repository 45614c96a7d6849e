package com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * The per-day usage counts that the campaign keeps; the app only registers the class.
 */
@ParseClassName("AnalyticsPerDay")
public class AnalyticsPerDay extends ParseObject {
}
