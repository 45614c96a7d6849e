/*
 * Shows one event's detail page. onCreateView looks up the photo, header, title, location, time
 * and description views, and onStart fills them from the public event field, which must be set
 * before the fragment starts. The photo is fetched by a background task that hands off to the UI
 * thread through a progress update, and onStop cancels that task.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvilio.voterockit.GoodluckEbeleJonathan.common.BaseFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Event;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment for Event Detail (leaf)
 */
//INTERNATIONALIZATION
//Strings: Title ; "At %s"
public class EventDetailFragment extends BaseFragment {

	ImageView imageviewEventDetailPhoto;
	TextView textviewTitle;	
	TextView textviewEventDetailTitle;
	TextView textviewEventDetailLocation;
	TextView textviewEventDetailTime;
	TextView textviewEventDetailInfo;
	
	// [data]
	public Event event = null;	

	/**
	 * Holds the running photo task so onStop can cancel it. onPostExecute clears it, but a
	 * cancelled task gets onCancelled instead, so it stays referenced until the next onStart
	 * replaces it.
	 */
	AsyncTask<Void, Void, Object> taskPhotoLoader = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View vw = inflater.inflate(R.layout.fragment_event_detail, container, false);

		imageviewEventDetailPhoto = (ImageView)vw.findViewById(R.id.imageviewEventDetailPhoto);

		textviewTitle = (TextView)vw.findViewById(R.id.textviewTitle);
		textviewEventDetailTitle = (TextView)vw.findViewById(R.id.textviewEventDetailTitle);
		textviewEventDetailLocation = (TextView)vw.findViewById(R.id.textviewEventDetailLocation);			
		textviewEventDetailTime = (TextView)vw.findViewById(R.id.textviewEventDetailTime);
		textviewEventDetailInfo = (TextView)vw.findViewById(R.id.textviewEventDetailInfo);
		
		LinearLayout linearlayoutTitle = (LinearLayout)vw.findViewById(R.id.linearlayoutTitle);
		linearlayoutTitle.setBackgroundColor(Configuration.getHighlightColor());
		return vw;
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
		// cancel(false) lets doInBackground finish, but once cancelled publishProgress delivers no
		// update, so the image view is not touched after stop.
		if (taskPhotoLoader != null)
			taskPhotoLoader.cancel(false);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (event != null) {
			taskPhotoLoader = new AsyncTask<Void, Void, Object>() {
				@Override
				protected void onPostExecute(Object result) {
					super.onPostExecute(result);
					taskPhotoLoader = null;
				}

				@Override
				protected Object doInBackground(Void... params) {
					// The image is first requested off the UI thread; onProgressUpdate then calls
					// getEventImage again on the UI thread to set the bitmap.
					event.getEventImage();		
					publishProgress();
					return null;
				}

				@Override
				protected void onProgressUpdate(Void... values) {
					super.onProgressUpdate(values);
					// UI				
					imageviewEventDetailPhoto.setImageBitmap(event.getEventImage());
				}

			}.execute();

			// startDate is cast, so it must hold a Date. With US-locale "MMMM dd" the header
			// reads, for example, "March 05".
			Date dt = (Date)event.get("startDate");
			SimpleDateFormat df = new SimpleDateFormat("MMMM dd",Locale.US);
			textviewTitle.setText(df.format(dt));
			
			textviewEventDetailTitle.setText(event.getString("title"));
			textviewEventDetailLocation.setText(event.getString("eventAddress")); 
			
			SimpleDateFormat df1 = new SimpleDateFormat("hh:mm a",Locale.US);
			// "hh:mm a" is a 12-hour clock with AM/PM, so a 14:30 start shows as "At 02:30 PM".
			textviewEventDetailTime.setText(String.format("At %s",df1.format(dt)));
			textviewEventDetailInfo.setText(event.getString("eventDescription"));	
		}
	}			
}
