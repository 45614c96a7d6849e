package com.renvilio.voterockit.GoodluckEbeleJonathan.common;

/**
 * Keys of the campaign's Parse and Twitter accounts. These are placeholders: each campaign puts its
 * own keys here before it builds the app.
 */
public class AppConfiguration {
	public static final String kParseAppId = "PARSE_APPLICATION_ID";
	public static final String kParseClientKey = "PARSE_CLIENT_KEY";
	public static final String kTwitterConsumerKey = "TWITTER_CONSUMER_KEY";
	public static final String kTwitterConsumerSecret = "TWITTER_CONSUMER_SECRET";
}
