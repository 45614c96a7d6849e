/*
 * Drives MainActivity through its side menu, home list, post lists, post detail and share dialog.
 * Each test stores Configuration, Campaign, Page or Post records, launches the activity, then taps
 * rows or buttons. It checks row texts, backgrounds, started intents, toasts and which fragment is
 * current. The helpers menu and nextStarted are shared by the tests, and idle is called between a
 * tap and the check that depends on its result.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.parse.Parse;
import com.parse.ParseFile;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.SimpleDialogShare;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Page;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Post;

import java.util.Arrays;
import java.util.GregorianCalendar;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The side menu, the home page, the post lists, a post's detail and sharing, as MainActivity joins
 * them.
 */
public class MenuAndPostsTest extends AppTest {

	/**
	 * Looks the side menu up on the activity passed in, so after a recreate the caller must fetch
	 * it again from the new instance, as the first test does.
	 */
	static ListView menu(MainActivity activity) {
		return (ListView) activity.findViewById(android.R.id.list);
	}

	/**
	 * Pops the next activity intent recorded by the application's shadow. Each call consumes one,
	 * and it gives null once none is left, which the detail test uses to show that an offline tap
	 * started nothing.
	 */
	static Intent nextStarted() {
		return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void menuRowsOpenPostListsOfTheirTypeThatARecreatedScreenKeeps() {
		// Only these three flags are set, so the menu has exactly the three rows checked below, in
		// this order.
		save(new Configuration(), "showIssues", true, "showNews", true, "showVideos", true);
		save(new Post(), "type", "issue", "status", "published", "title", "Water");
		save(new Post(), "type", "video", "status", "published", "title", "Speech");
		save(new Post(), "type", "article", "status", "published", "title", "Rally");
		// The draft differs from the others only by its status and is expected in none of the
		// lists.
		save(new Post(), "type", "article", "status", "unpublished", "title", "Draft");
		MainActivity activity = launch();
		ListView menu = menu(activity);
		assertEquals(Arrays.asList("Issues", "News", "Videos"), rows(menu));

		clickItem(menu, 0);
		// A post list's first row is a header repeating the menu title, followed by the matching
		// posts.
		assertEquals(Arrays.asList("Issues", "Water"), rows((ListView) activity.findViewById(R.id.listViewPost)));
		// The tapped menu row turns light grey while the others stay white.
		assertEquals(Color.LTGRAY, background(menu.getChildAt(0)));
		assertEquals(Color.WHITE, background(menu.getChildAt(1)));

		// recreate replaces the activity, so the old activity and menu references are stale. The
		// list of the chosen type must still be showing afterwards.
		activity = controller.recreate().get();
		idle();
		assertEquals(Arrays.asList("Issues", "Water"), rows((ListView) activity.findViewById(R.id.listViewPost)));
		menu = menu(activity);

		clickItem(menu, 2);
		assertEquals(Arrays.asList("Videos", "Speech"), rows((ListView) activity.findViewById(R.id.listViewPost)));
		clickItem(menu, 1);
		// News is not limited to articles: it lists the issue, video and article posts in the
		// order they were saved, and leaves out only the unpublished one.
		assertEquals(Arrays.asList("News", "Water", "Speech", "Rally"),
				rows((ListView) activity.findViewById(R.id.listViewPost)));
	}

	@Test
	public void menuOpensEventsVolunteerDonateAndTheWebPage() {
		// Four flags give four rows, and the web page row takes its title from the stored Page.
		save(new Configuration(), "showDonate", true, "showEvents", true, "showVolunteer", true, "showWebView", true);
		save(new Campaign(), "donateURL", "http://localhost/donate");
		save(new Page(), "title", "Our Plan", "url", "http://localhost/plan");
		MainActivity activity = launch();
		ListView menu = menu(activity);
		assertEquals(Arrays.asList("Donate", "Events", "Volunteer", "Our Plan"), rows(menu));

		// Events and Volunteer replace the current fragment. Donate and the page row instead start
		// WebViewUrl with the address in the MESSAGE extra.
		clickItem(menu, 1);
		assertTrue(current(activity) instanceof EventFragment);
		clickItem(menu, 2);
		assertTrue(current(activity) instanceof VolunteerFragment);
		clickItem(menu, 0);
		Intent donate = nextStarted();
		assertEquals(WebViewUrl.class.getName(), donate.getComponent().getClassName());
		assertEquals("http://localhost/donate", donate.getStringExtra("MESSAGE"));
		clickItem(menu, 3);
		assertEquals("http://localhost/plan", nextStarted().getStringExtra("MESSAGE"));
	}

	@Test
	public void homePageShowsThePhotoTheVoteRowAndIssuePostsThatOpenAndShare() {
		// The photo is 7 wide and the post hero 9 wide, so the widths checked below tell the two
		// images apart.
		save(new Configuration(), "getToKnowPhoto", new ParseFile(png(7, 5)), "mainColor", "#112233");
		save(new Campaign(), "candidateName", "Ada Obi");
		// This issue post has no status field, yet it appears on the home list.
		save(new Post(), "type", "issue", "title", "Water", "shortDescription", "Wells", "hero", new ParseFile(png(9, 4)),
				"body", "Wells", "publishDate", new GregorianCalendar(2015, 2, 5).getTime());
		MainActivity activity = launch();
		assertEquals(7, bitmapWidth((ImageView) activity.findViewById(R.id.imageGetToKnow)));
		ListView list = (ListView) activity.findViewById(R.id.listViewGetToKnow);

		// Row 0 of the home list is the gap over the photo, so the vote row is 1 and the first
		// post is 2.
		View vote = row(list, 1);
		assertEquals("I'm voting for Ada Obi", text(vote));
		// The vote row's background is mainColor parsed as a colour.
		assertEquals(Color.parseColor("#112233"), background(vote.findViewById(R.id.relativelayoutVotingForBg)));
		View post = row(list, 2);
		// A post row's text joins the title and the short description.
		assertEquals("Water Wells", text(post));
		assertEquals(9, bitmapWidth((ImageView) post.findViewById(R.id.imageviewGettoknowHero)));

		// The share button inside the row opens SimpleDialogShare.
		post.findViewById(R.id.imagebuttonGettoknowShare).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof SimpleDialogShare);
		// Tapping the row itself opens PostDetailFragment holding that post and shows the back
		// button.
		post.performClick();
		idle();
		assertEquals("Water", ((PostDetailFragment) current(activity)).postData.getString("title"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imageButtonBack).getVisibility());

		// After going back the home list is a new view, so it is looked up again before the vote
		// button is tapped, which leads to the volunteer screen.
		activity.findViewById(R.id.imageButtonBack).performClick();
		idle();
		row((ListView) activity.findViewById(R.id.listViewGetToKnow), 1).findViewById(R.id.buttonVotingFor).performClick();
		idle();
		assertTrue(current(activity) instanceof VolunteerFragment);
	}

	@Test
	public void homePageShowsThePlaceholderWithoutAPhoto() {
		// With no stored photo, the home image falls back to bg_placeholder9.
		MainActivity activity = launch();
		assertEquals(R.drawable.bg_placeholder9, drawableRes((ImageView) activity.findViewById(R.id.imageGetToKnow)));
	}

	@Test
	public void postListSaysLoadingThenShowsEachPostWithItsIconAndHero() {
		// The types are issue, video and blog, and News lists all three.
		save(new Post(), "type", "issue", "status", "published", "title", "Water", "hero", new ParseFile(png(9, 4)));
		save(new Post(), "type", "video", "status", "published", "title", "Speech", "body", "Words",
				"publishDate", new GregorianCalendar(2015, 2, 5).getTime());
		save(new Post(), "type", "blog", "status", "published", "title", "Diary");
		MainActivity activity = launch();
		// mtype is set before the fragment is shown, and it decides both the header text and which
		// posts are listed.
		PostFragment posts = new PostFragment();
		posts.mtype = "News";
		show(activity, posts, true);
		ListView list = (ListView) activity.findViewById(R.id.listViewPost);
		// Before idle runs, the list holds only a loading row, and the query result replaces it
		// afterwards.
		assertEquals(Arrays.asList("Loading…"), rows(list));

		idle();
		assertEquals(Arrays.asList("News", "Water", "Speech", "Diary"), rows(list));
		// The type icon follows the post type: issue and video have their own icons, and blog uses
		// the news icon.
		int[] icons = { R.drawable.icon_issue, R.drawable.icon_video, R.drawable.icon_news };
		for (int i = 0; i < icons.length; i++) {
			assertEquals(icons[i], drawableRes((ImageView) row(list, i + 1).findViewById(R.id.imageviewPostType)));
		}
		assertEquals(9, bitmapWidth((ImageView) row(list, 1).findViewById(R.id.imageviewPostHero)));
		// A post with no hero shows the fragment's defaultBmp, compared here by width.
		assertEquals(posts.defaultBmp.getWidth(), bitmapWidth((ImageView) row(list, 2).findViewById(R.id.imageviewPostHero)));

		// Row 2 is the second post after the header, the video post.
		row(list, 2).performClick();
		idle();
		assertEquals("Speech", ((PostDetailFragment) current(activity)).postData.getString("title"));
	}

	@Test
	public void failedPostQueryLeavesOnlyTheHeader() {
		save(new Post(), "type", "issue", "status", "published", "title", "Water");
		MainActivity activity = launch();
		// cloudReachable is turned off after launch so that only the fragment's query fails. The
		// list then keeps its header but loses the loading row.
		Parse.cloudReachable = false;
		PostFragment posts = new PostFragment();
		posts.mtype = "Issues";
		show(activity, posts, true);
		idle();
		assertEquals(Arrays.asList("Issues"), rows((ListView) activity.findViewById(R.id.listViewPost)));
	}

	/**
	 * Shared fixture for the detail and share tests: a saved video post with a link, a video
	 * address, a short description and a body containing HTML markup.
	 */
	static Post videoPost() {
		return save(new Post(), "type", "video", "title", "Speech", "shortDescription", "At the square",
				"link", "http://localhost/speech", "video", "http://localhost/speech.mp4",
				"body", "<b>Bold</b> words", "publishDate", new GregorianCalendar(2015, 2, 5).getTime());
	}

	@Test
	public void postDetailShowsThePostAndPlaysVideosOnlyWithANetwork() {
		save(new Campaign(), "candidateName", "Ada Obi");
		Post video = videoPost();
		MainActivity activity = launch();
		PostDetailFragment detail = new PostDetailFragment();
		detail.postData = video;
		show(activity, detail, false);
		assertEquals("Speech", text(activity.findViewById(R.id.textviewPostDetailTitle)));
		// The publish date is shown with the full month name, a two-digit day and a four-digit
		// year.
		assertEquals("March 05, 2015", text(activity.findViewById(R.id.textviewPostDetailDate)));
		// The body's HTML is rendered, so only its text is left.
		assertEquals("Bold words", text(activity.findViewById(R.id.textviewPostDetailBody)));
		// The footer is built from the campaign's candidateName.
		assertEquals("Paid for by Ada Obi", text(activity.findViewById(R.id.textviewGettoknowFooter)));
		assertEquals(R.drawable.icon_video, drawableRes((ImageView) activity.findViewById(R.id.imageviewPostDetailType)));

		View play = activity.findViewById(R.id.imagebuttonPostDetailPlay);
		assertEquals(View.VISIBLE, play.getVisibility());
		// With a network, play starts ACTION_VIEW on the post's video address.
		play.performClick();
		Intent watch = nextStarted();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		assertEquals("http://localhost/speech.mp4", watch.getDataString());

		// Clearing the active network makes the next tap show a toast and start nothing.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		play.performClick();
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		assertEquals(null, nextStarted());

		// An issue post hides the play button and shows the issue icon.
		PostDetailFragment issue = new PostDetailFragment();
		issue.postData = save(new Post(), "type", "issue", "title", "Water", "body", "Wells",
				"publishDate", new GregorianCalendar(2015, 2, 5).getTime());
		show(activity, issue, false);
		assertEquals(View.GONE, activity.findViewById(R.id.imagebuttonPostDetailPlay).getVisibility());
		assertEquals(R.drawable.icon_issue, drawableRes((ImageView) activity.findViewById(R.id.imageviewPostDetailType)));
	}

	@Test
	public void shareDialogPostsToFacebookAndTwitterAndSendsEmail() {
		Post video = videoPost();
		MainActivity activity = launch();
		PostDetailFragment detail = new PostDetailFragment();
		detail.postData = video;
		show(activity, detail, false);
		View share = activity.findViewById(R.id.imagebuttonPostDetailShare);

		// The Facebook button closes the dialog and opens a session. It then posts one feed story
		// from the title, short description and link, and the toast echoes the story id.
		share.performClick();
		SimpleDialogShare dialog = (SimpleDialogShare) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.buttonShareFacebook).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(Session.getActiveSession().isOpened());
		assertEquals(1, WebDialog.feed.size());
		assertEquals("Speech", WebDialog.feed.get(0).getString("name"));
		assertEquals("At the square", WebDialog.feed.get(0).getString("description"));
		assertEquals("http://localhost/speech", WebDialog.feed.get(0).getString("link"));
		assertEquals("Posted story, id: story_1", ShadowToast.getTextOfLatestToast());

		// The dialog is opened again before each button.
		share.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonShareTwitter).performClick();
		// The Twitter status is the title and the link joined by a space.
		assertEquals(Arrays.asList("Speech http://localhost/speech"),
				SocialAuthAdapter.statuses.get(SocialAuthAdapter.Provider.TWITTER));
		assertEquals("Message posted on twitter", ShadowToast.getTextOfLatestToast());

		share.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonShareEmail).performClick();
		// Email goes through a chooser whose wrapped intent carries the title as subject and the
		// short description plus the link as text.
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Speech", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("At the square\nhttp://localhost/speech", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
