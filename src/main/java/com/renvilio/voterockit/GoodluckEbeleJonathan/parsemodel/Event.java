/*
 * Event rows stored in Parse. getActiveEvents runs its query in the background and passes either
 * the list or an Error to the caller's callback. getEventImage decodes the stored image file on
 * first use and keeps the bitmap on the instance.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

@ParseClassName("Event")
public class Event extends ParseObject {

	/**
	 * Decoded once by getEventImage and reused after that.
	 */
	private Bitmap image = null;

	/**
	 * On success error is null, and on failure eventList is null.
	 */
	public interface EventCallbackInterface {
		void onGetFinished(List<Event> eventList, Error error);
	}

	/**
	 * The events whose status is "active", soonest startDate first.
	 */
	public static void getActiveEvents(final EventCallbackInterface completion) {
		ParseQuery<Event> query = ParseQuery.getQuery(Event.class);
		// Events whose status is anything other than "active" are left out.
		query.whereEqualTo("status", "active");
		query.orderByAscending("startDate");

		query.findInBackground(new FindCallback<Event>() {
			@Override
			public void done(List<Event> results, ParseException e) {
				if (e == null) {
					completion.onGetFinished(results, null);
				} else {
					Log.d("getActiveEvents", "Error: " + e.getMessage());
					// The Parse exception is only logged; the caller gets a bare Error and a null
					// list.
					completion.onGetFinished(null, new Error());
				}
			}
		});
	}

	public Bitmap getEventImage() {
		// If there is no file or decoding fails, image stays null, so the next call tries again.
		if (null == image) {
			ParseFile pf = getParseFile("image");
			if (null != pf) {
				try {
					// getData fetches the bytes on the calling thread.
					byte[] dt = pf.getData();
					image = BitmapFactory.decodeByteArray(dt, 0, dt.length);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		return image;
	}
}
