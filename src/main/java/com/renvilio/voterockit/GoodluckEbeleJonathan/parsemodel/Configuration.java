package com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;
import java.util.List;

/**
 * The app's settings: which menu rows show, the colours, the photos and the election date. They
 * come from the first stored Configuration; without one the flags stay false and the colours
 * take their defaults.
 */
@ParseClassName("Configuration")
public class Configuration extends ParseObject {

	public static boolean showDonate = false;
	public static boolean showEvents = false;
	public static boolean showIssues = false;
	public static boolean showNews = false;
	public static boolean showVideos = false;
	public static boolean showVolunteer = false;
	public static boolean showWebView = false;

	private static Configuration _configuration = null;

	/**
	 * Loads the first stored Configuration once; while there is none, each call asks again.
	 */
	public static void initialise() {
		if (_configuration == null) {
			try {
				List<Configuration> configurations = ParseQuery.getQuery(Configuration.class).find();
				if (!configurations.isEmpty()) {
					_configuration = configurations.get(0);
					showDonate = _configuration.getBoolean("showDonate");
					showEvents = _configuration.getBoolean("showEvents");
					showIssues = _configuration.getBoolean("showIssues");
					showNews = _configuration.getBoolean("showNews");
					showVideos = _configuration.getBoolean("showVideos");
					showVolunteer = _configuration.getBoolean("showVolunteer");
					showWebView = _configuration.getBoolean("showWebView");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static int getMainColor() {
		return getColor("mainColor", "#1f5fa8");
	}

	public static int getHighlightColor() {
		return getColor("highlightColor", "#2a9d8f");
	}

	public static int getAccentColor() {
		return getColor("accentColor", "#c0392b");
	}

	/**
	 * A "#rrggbb" string stored under key, or the default when there is none.
	 */
	private static int getColor(String key, String defaultColor) {
		String color = _configuration == null ? null : _configuration.getString(key);
		return Color.parseColor(color == null ? defaultColor : color);
	}

	public static Bitmap getGetToKnowPhoto() {
		return getImage("getToKnowPhoto");
	}

	public static Bitmap getVolunteerImage() {
		return getImage("volunteerImage");
	}

	/**
	 * The file stored under key as a Bitmap; null when there is none or it cannot be read.
	 */
	private static Bitmap getImage(String key) {
		ParseFile pf = _configuration == null ? null : _configuration.getParseFile(key);
		if (pf == null) {
			return null;
		}
		try {
			byte[] dt = pf.getData();
			return BitmapFactory.decodeByteArray(dt, 0, dt.length);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Date getElectionDate() {
		return _configuration == null ? null : _configuration.getDate("electionDate");
	}
}
