/*
 * Checks what VoteRockItApplication sets up: the receiver for opened Parse pushes, the registered
 * model subclasses and current user, the routing of sign-in outcomes to handlers, and the shared
 * Page. openPush delivers a push by broadcasting the open action with a JSON payload to the app's
 * own package, then idles so the receiver has run before any check. The tests read started
 * activities and logs through Robolectric shadows, or put recording Handlers into the
 * application's static fields.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Event;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Page;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Post;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthAdapter.Outcome;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Opened push messages, the web page screen, and what VoteRockItApplication sets up at start.
 */
public class PushAndStartupTest extends AppTest {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void openPush(String json) {
		app().sendBroadcast(new Intent("com.parse.push.intent.OPEN").setPackage(app().getPackageName())
				.putExtra("com.parse.Data", json));
		idle();
	}

	@Test
	public void anOpenedPushWithAUrlShowsItsPage() {
		openPush("{\"url\":\"http://localhost/news\"}");
		Intent page = shadowOf(app()).getNextStartedActivity();
		assertEquals(WebViewUrl.class.getName(), page.getComponent().getClassName());
		// The intent is started from a receiver, outside any activity, so it must carry
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Building WebViewUrl from that same intent shows that the screen loads the address passed
		// along.
		WebViewUrl screen = Robolectric.buildActivity(WebViewUrl.class, page).setup().get();
		assertEquals("http://localhost/news", shadowOf((WebView) screen.findViewById(R.id.webViewUrl)).getLastLoadedUrl());
	}

	@Test
	public void anOpenedPushWithoutAUrlOpensNothingAndLogsTheJsonError() {
		// A payload without url starts nothing, and the failed JSON lookup is logged at debug
		// level under the tag as spelled.
		openPush("{\"alert\":\"Hello\"}");
		assertNull(shadowOf(app()).getNextStartedActivity());
		ShadowLog.LogItem logged = ShadowLog.getLogsForTag("Reciever").get(0);
		assertEquals(Log.DEBUG, logged.type);
		assertTrue(logged.msg.startsWith("JSONException: "));
	}

	@Test
	public void startUpRegistersTheModelsAndGivesACurrentUser() throws Exception {
		// For each model, a saved instance must come back from a query as that subclass, which
		// needs the subclass to have been registered at start.
		List<Class<? extends ParseObject>> models = Arrays.asList(Post.class, Event.class, Campaign.class,
				Configuration.class, User.class);
		for (Class<? extends ParseObject> model : models) {
			save(model.newInstance());
			Object found = ParseQuery.getQuery(model).find().get(0);
			assertSame(model, found.getClass());
		}
		// Querying ParseUser also gives User, and vrUser returns one instance that wraps the
		// current user.
		assertSame(User.class, ParseQuery.getQuery(ParseUser.class).find().get(0).getClass());
		assertNotNull(ParseUser.getCurrentUser());
		assertSame(User.vrUser(), User.vrUser());
		assertSame(ParseUser.getCurrentUser(), User.vrUser().pUser);
	}

	@Test
	public void signInOutcomesReachTheVolunteerOrInviteHandlerByScreenType() {
		final List<String> received = new ArrayList<String>();
		VoteRockItApplication.volunteerHandler = recorder("volunteer", received);
		VoteRockItApplication.inviteFriendsHandler = recorder("invite", received);
		// null is the successful sign-in. With screenType 1 every outcome goes to the volunteer
		// handler, and with 0 to the invite handler, with the same what codes in outcome order.
		Outcome[] outcomes = { null, Outcome.BACK, Outcome.CANCEL, Outcome.ERROR };
		for (int screenType : new int[] { 1, 0 }) {
			VoteRockItApplication.screenType = screenType;
			for (Outcome outcome : outcomes) {
				SocialAuthAdapter.nextSignIn = outcome;
				VoteRockItApplication.socialAdapter.authorize(app(), SocialAuthAdapter.Provider.FACEBOOK);
			}
		}
		// The handlers run on the main looper, so nothing is recorded until idle.
		idle();
		assertEquals(Arrays.asList("volunteer 2", "volunteer 5", "volunteer 4", "volunteer 3", "invite 2", "invite 5",
				"invite 4", "invite 3"), received);
	}

	/**
	 * Records each message as the handler name and its what code, and returns true to mark it
	 * handled.
	 */
	static Handler recorder(final String name, final List<String> received) {
		return new Handler(Looper.getMainLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				received.add(name + " " + msg.what);
				return true;
			}
		});
	}

	@Test
	public void pageGivesTheKeyNamesUntilTheStoredPageIsLoaded() {
		// Until a Page is loaded, sharedObject is null and the getters return the key names
		// themselves.
		assertNull(Page.sharedObject());
		assertEquals("title", Page.getpageTitle());
		assertEquals("url", Page.getpageURL());
		save(new Page(), "title", "Our Plan", "url", "http://localhost/plan");
		// sharedObject has to be called after saving to load the page; only then do the getters
		// return the stored values.
		Page.sharedObject();
		assertEquals("Our Plan", Page.getpageTitle());
		assertEquals("http://localhost/plan", Page.getpageURL());
	}
}
