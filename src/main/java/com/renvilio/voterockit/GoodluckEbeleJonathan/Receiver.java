/*
 * Handles push notifications. Opening one reads the url field from the JSON in the com.parse.Data
 * extra and starts WebViewUrl with that url as the MESSAGE extra.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class Receiver extends ParsePushBroadcastReceiver {
	    private static final String TAG = "Reciever";

	    @Override
	    public void onPushOpen(Context context, Intent intent) {
	        Log.e("Push", "Clicked");
	        try
	        {
	            // Malformed JSON or a missing url field throws JSONException, which is logged, and
	            // the open does nothing more.
	            JSONObject json = new JSONObject(intent.getExtras().getString("com.parse.Data"));

	            String myURL = json.getString("url");
	            Intent i = new Intent(context, WebViewUrl.class);
	            // NEW_TASK is needed because the activity is started from a receiver's context
	            // rather than from an activity.
	            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            i.putExtra("MESSAGE", myURL);
	            context.getApplicationContext().startActivity(i);}
	        catch (JSONException e1) {
	            Log.d(TAG, "JSONException: " + e1.getMessage());
	            return;
	        }
	    }

	    /**
	     * Only logs the extras.
	     */
	    protected void onMessage(Context context, Intent intent) {
	        Log.i("Reciever", "Received message >> " + intent.getExtras().toString());
	    }
}
