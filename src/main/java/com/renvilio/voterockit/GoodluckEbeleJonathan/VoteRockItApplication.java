/*
 * Sets up the app process: it registers the Parse model subclasses, initializes Parse with crash
 * reporting, push, Facebook and Twitter, enables anonymous users and a default ACL, logs the
 * signing key hashes and creates a shared SocialAuth adapter. Screens talk to it through static
 * fields: they publish their Handlers in volunteerHandler or inviteFriendsHandler and set
 * screenType before a share, and ResponseListener forwards each authorization outcome as a message
 * code to the Handler that screenType selects.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.renvilio.voterockit.GoodluckEbeleJonathan.common.AppConfiguration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.AnalyticsPerDay;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Event;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Post;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.User;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseCrashReporting;
import com.parse.ParseFacebookUtils;
import com.parse.ParseObject;
import com.parse.ParseTwitterUtils;
import com.parse.ParseUser;
import com.parse.PushService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;

public class VoteRockItApplication extends Application{
	
	
	   /**
	    * Shared adapter whose results go to ResponseListener below; it is created at the end of
	    * onCreate.
	    */
	   public static SocialAuthAdapter socialAdapter;
	   public static Bitmap bitmap;
	
       /**
        * Receivers of the codes that ResponseListener sends; when the selected one is null, the
        * message is dropped.
        */
       public static Handler volunteerHandler, inviteFriendsHandler;
       public static int pos;
       public static int screenType;
       
       // Codes for screen

       // 1 - Volunteer mode
       // otherwise - Invite friend mode
     
       
       ProgressDialog mDialog;
       
       
       AlertDialog dialog;
             String providerName;
             boolean status;
             private static final int SELECT_PHOTO = 100;
             
@Override
public void onCreate() {
	super.onCreate();
	
	// Subclasses are registered before Parse.initialize, the order Parse needs for queries to
	// return these model types.
	ParseObject.registerSubclass(AnalyticsPerDay.class);
	ParseObject.registerSubclass(Campaign.class);
	ParseObject.registerSubclass(Event.class);
	ParseObject.registerSubclass(Post.class);
	ParseObject.registerSubclass(User.class);
	ParseObject.registerSubclass(Configuration.class);
	
	ParseCrashReporting.enable(this);
	Parse.initialize(this, AppConfiguration.kParseAppId, AppConfiguration.kParseClientKey);
	
	
	PushService.setDefaultPushCallback(this, MainActivity.class);
	
	ParseFacebookUtils.initialize(getString(R.string.facebookAppId));
	ParseTwitterUtils.initialize(AppConfiguration.kTwitterConsumerKey, AppConfiguration.kTwitterConsumerSecret);
	
	// When no one is logged in, ParseUser creates an anonymous current user automatically.
	ParseUser.enableAutomaticUser();
	
	ParseACL defaultACL = new ParseACL();
	// With true, each new object's default ACL also grants the current user read and write access;
	// the empty ACL itself grants no public access.
	ParseACL.setDefaultACL(defaultACL,true);
	
	
    // Logs the Base64 SHA digest of each signing certificate of the named package, the key hash
    // form that Facebook apps are registered with; a missing package or algorithm is skipped
    // silently.
    try {
    	PackageInfo info = getPackageManager().getPackageInfo(
    			"com.example.campaign.app", 
                PackageManager.GET_SIGNATURES);
        for (Signature signature : info.signatures) {
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(signature.toByteArray());
            Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
    } catch (PackageManager.NameNotFoundException e) {

    } catch (NoSuchAlgorithmException e) {

    }	
	
    socialAdapter = new SocialAuthAdapter(new ResponseListener());
}

/**
 * Maps each SocialAuth outcome to one message code (2 success, 5 back, 4 cancel, 3 error) and
 * sends it to volunteerHandler when screenType is 1, otherwise to inviteFriendsHandler.
 */
private final class ResponseListener implements DialogListener {

    public void onComplete(Bundle values) {

            Log.d("", "Successful");

            // Stores the provider name in the application field, replacing the previous one.
            providerName = values.getString("provider");

            Log.d("", "providername = " + providerName);
            if (VoteRockItApplication.screenType == 1) {
                    if (volunteerHandler != null) {
                            // Each send builds a new Message with only what set; the receiving
                            // Handler reads nothing else.
                            Message message = new Message();
                            message.what = 2;
                            volunteerHandler.sendMessage(message);
                    }
            } else {
                    if (inviteFriendsHandler != null) {
                            Message message = new Message();
                            message.what = 2;
                            inviteFriendsHandler.sendMessage(message);
                    }
            }

    }

    public void onBack() {
            if (VoteRockItApplication.screenType == 1) {
                    if (volunteerHandler != null) {
                            Message message = new Message();
                            message.what = 5;
                            volunteerHandler.sendMessage(message);
                    }
            } else {
                    if (inviteFriendsHandler != null) {
                            Message message = new Message();
                            message.what = 5;
                            inviteFriendsHandler.sendMessage(message);
                    }
            }

    }

    public void onCancel() {
            if (VoteRockItApplication.screenType == 1) {
                    if (volunteerHandler != null) {
                            Message message = new Message();
                            message.what = 4;
                            volunteerHandler.sendMessage(message);
                    }
            } else {
                    if (inviteFriendsHandler != null) {
                            Message message = new Message();
                            message.what = 4;
                            inviteFriendsHandler.sendMessage(message);
                    }
            }

    }

    public void onError(SocialAuthError error) {
            if (screenType == 1) {
                    if (volunteerHandler != null) {
                            Message message = new Message();
                            message.what = 3;
                            volunteerHandler.sendMessage(message);
                    }
            } else {
                    if (inviteFriendsHandler != null) {
                            Message message = new Message();
                            message.what = 3;
                            inviteFriendsHandler.sendMessage(message);
                    }
            }
            // The stack trace is printed after the handler has been notified.
            error.printStackTrace();
    }
}

}
