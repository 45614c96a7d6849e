/*
 * Drives the events screens through MainActivity and checks the Post, Configuration and Campaign
 * rules they rely on. Data is saved first, then the screen is launched, and idle() lets the posted
 * query results reach the list.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.parse.Parse;
import com.parse.ParseFile;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Event;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Post;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

/**
 * The events list and an event's detail, and the model rules the screens rest on.
 */
public class EventsAndModelsTest extends AppTest {

	@Test
	public void eventsListActiveEventsSoonestFirstAndOpenTheirDetail() {
		// Saved before the Rally but starting later, so the list must reorder the two. The
		// 6-pixel-wide image is checked in the detail screen.
		save(new Event(), "status", "active", "title", "Town hall", "shortDescription", "Questions",
				"startDate", new GregorianCalendar(2015, 2, 10, 19, 30).getTime(), "eventAddress", "1 Main St",
				"eventDescription", "Bring questions", "image", new ParseFile(png(6, 3)));
		// This event starts earliest but is not active, so it must not appear.
		save(new Event(), "status", "cancelled", "title", "Picnic", "startDate", new GregorianCalendar(2015, 2, 1).getTime());
		save(new Event(), "status", "active", "title", "Rally", "shortDescription", "Square",
				"startDate", new GregorianCalendar(2015, 2, 3, 10, 0).getTime());
		MainActivity activity = launch();
		show(activity, new EventFragment(), true);
		ListView list = (ListView) activity.findViewById(R.id.listViewEvent);
		// The query result has not been delivered yet, so the list holds a single loading row.
		assertEquals(Arrays.asList("Loading Events…"), rows(list));

		idle();
		// Each row joins the date, the weekday, the title and the short description. The Rally
		// comes first because startDate is in ascending order.
		assertEquals(Arrays.asList("Mar 03 Tue Rally Square", "Mar 10 Tue Town hall Questions"), rows(list));
		// Each row's background colour is checked on its own, and the first and second rows get
		// different colours.
		assertEquals(Color.parseColor("#318fbf"), background(row(list, 0)));
		assertEquals(Color.parseColor("#30bf88"), background(row(list, 1)));

		clickItem(list, 1);
		assertTrue(current(activity) instanceof EventDetailFragment);
		assertEquals("March 10", text(activity.findViewById(R.id.textviewTitle)));
		assertEquals("Town hall", text(activity.findViewById(R.id.textviewEventDetailTitle)));
		assertEquals("1 Main St", text(activity.findViewById(R.id.textviewEventDetailLocation)));
		// A 19:30 start is shown in 12-hour form as "At 07:30 PM".
		assertEquals("At 07:30 PM", text(activity.findViewById(R.id.textviewEventDetailTime)));
		assertEquals("Bring questions", text(activity.findViewById(R.id.textviewEventDetailInfo)));
		// A width of 6 shows that the decoded bitmap is the image that was saved.
		assertEquals(6, bitmapWidth((ImageView) activity.findViewById(R.id.imageviewEventDetailPhoto)));
	}

	@Test
	public void failedEventQueryHidesTheListAndShowsTheNoEventsLineUntilAFetchSucceeds() {
		MainActivity activity = launch();
		// With the cloud unreachable the query fails, so the callback gets a null list and an
		// Error.
		Parse.cloudReachable = false;
		show(activity, new EventFragment(), true);
		idle();
		assertEquals(View.GONE, activity.findViewById(R.id.listViewEvent).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textMessage).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView1).getVisibility());

		Parse.cloudReachable = true;
		// The full pause-to-resume cycle must fetch again, because the list only returns after
		// this.
		controller.pause().stop().restart().start().resume();
		idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.listViewEvent).getVisibility());
		// After a successful fetch the message becomes INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.textMessage).getVisibility());
	}

	@Test
	public void postTypeAndStatusIgnoreCaseAndUnknownStringsGiveNone() {
		Post post = new Post();
		// Type matching ignores case; "poem" matches no type and gives POSTTYPE_NONE.
		String[] types = { "ARTICLE", "Video", "issue", "blog", "poem" };
		int[] expected = { Post.POSTTYPE_ARTICLE, Post.POSTTYPE_VIDEO, Post.POSTTYPE_ISSUE, Post.POSTTYPE_BLOG,
				Post.POSTTYPE_NONE };
		for (int i = 0; i < types.length; i++) {
			post.put(Post.KEY_type, types[i]);
			assertEquals(types[i], expected[i], post.postType());
		}
		String[] statuses = { "Published", "UNPUBLISHED", "draft" };
		int[] expectedStatus = { Post.POSTSTATUS_PUBLISHED, Post.POSTSTATUS_UNPUBLISHED, Post.POSTSTATUS_NONE };
		for (int i = 0; i < statuses.length; i++) {
			post.put(Post.KEY_status, statuses[i]);
			assertEquals(statuses[i], expectedStatus[i], post.publishStatus());
		}
		post.put(Post.KEY_hero, new ParseFile(png(2, 2)));
		// Setting a hero file on an unsaved post still leaves getImage returning null.
		assertNull(post.getImage());
	}

	@Test
	public void eachPostTypeAsksForItsTypeStringAndUnknownAsksForArticle() {
		for (String type : new String[] { "video", "blog", "article", "issue" }) {
			save(new Post(), "type", type);
		}
		// POSTTYPE_NONE and the unknown value 99 both fall back to the article query.
		int[] asked = { Post.POSTTYPE_VIDEO, Post.POSTTYPE_BLOG, Post.POSTTYPE_ARTICLE, Post.POSTTYPE_ISSUE,
				Post.POSTTYPE_NONE, 99 };
		final List<String> answered = new ArrayList<String>();
		for (int type : asked) {
			Post.getPublishedPostsOfType(type, new Post.PostCallbackInterface() {
				public void onGetFinished(List<Post> postList, Error error) {
					// Each callback records the size of its list and the type of the first post.
					answered.add(postList.size() + " " + postList.get(0).getString("type"));
				}
			});
		}
		// The callbacks run only once the looper idles, in the order the queries were asked.
		idle();
		assertEquals(Arrays.asList("1 video", "1 blog", "1 article", "1 issue", "1 article", "1 article"), answered);
	}

	@Test
	public void configurationGivesTheStoredColoursAndFlagsOrDefaultsAndCampaignIsNullWithoutOne() {
		// With nothing stored, the flags stay false, the colours take their defaults, and the
		// election date and the Campaign are null.
		Configuration.initialise();
		assertFalse(Configuration.showEvents);
		assertEquals(Color.parseColor("#1f5fa8"), Configuration.getMainColor());
		assertNull(Configuration.getElectionDate());
		assertNull(Campaign.sharedObject());

		save(new Configuration(), "showEvents", true, "showVideos", false, "mainColor", "#010203",
				"highlightColor", "#040506", "accentColor", "#070809");
		// This queries again because the first call found nothing and left the cache empty.
		Configuration.initialise();
		assertTrue(Configuration.showEvents);
		assertFalse(Configuration.showVideos);
		assertEquals(Color.parseColor("#010203"), Configuration.getMainColor());
		assertEquals(Color.parseColor("#040506"), Configuration.getHighlightColor());
		assertEquals(Color.parseColor("#070809"), Configuration.getAccentColor());
	}
}
