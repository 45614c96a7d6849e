/*
 * Drives the volunteer screen and the screens it opens inside MainActivity: the election
 * countdown, the polling place, invitation and office rows, sharing, the invite tabs for phone
 * contacts, Facebook and Twitter, and the neighbour vote-status boxes. volunteerScreen stores a
 * Campaign and shows VolunteerFragment. inviteScreen first registers PhoneContacts as the contacts
 * provider with the given rows, then shows InviteFriendFragment on top. Sign-in results, friend
 * lists and posted statuses go through static fields of SocialAuthAdapter, which the tests fill
 * before acting and read afterwards.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.google.android.gms.maps.MapView;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Neighbor;
import com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer.InviteFriendFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer.NeighborhoodOneFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer.PollingPlaceFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer.VolunteerOfficeFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.brickred.socialauth.Contact;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthAdapter.Outcome;
import org.brickred.socialauth.android.SocialAuthAdapter.Provider;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The volunteer screen and the screens it opens, as MainActivity joins them.
 */
public class VolunteerTest extends AppTest {

	/**
	 * Millisecond offsets from now, used to place the election date.
	 */
	static final long HOUR = 3600 * 1000L, DAY = 24 * HOUR;

	/** The phone's contacts: one row a number. */
	public static class PhoneContacts extends ContentProvider {
		/**
		 * Static so that phoneContacts can fill it before the provider is built; each entry is a
		 * display name and a number.
		 */
		static final List<String[]> rows = new ArrayList<String[]>();

		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the URI, projection, selection and sort order and returns every stored row as
		 * name and number columns, so the name order checked later does not come from here.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
			for (String[] row : rows) {
				cursor.addRow(row);
			}
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Writes store nothing and report no rows changed.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * The Campaign supplies the candidate name, the polling place text and the office email that
	 * the tests check.
	 */
	static MainActivity volunteerScreen() {
		save(new Campaign(), "candidateName", "Ada Obi", "pollingPlace", "Town Hall, 1 Main St", "contactEmail",
				"office@localhost");
		MainActivity activity = launch();
		show(activity, new VolunteerFragment(), true);
		return activity;
	}

	static ListView volunteerList(MainActivity activity) {
		return (ListView) activity.findViewById(R.id.listviewVolunteer);
	}

	@Test
	public void countdownRowCountsWholeMonthsAndDaysToTheElectionDate() throws Exception {
		Configuration configuration = save(new Configuration(), "volunteerImage", new ParseFile(png(8, 2)));
		MainActivity activity = volunteerScreen();
		assertEquals(8, bitmapWidth((ImageView) activity.findViewById(R.id.imageVolunteer)));
		// Before idle, the countdown row shows a single space.
		assertEquals(" ", text(row(volunteerList(activity), 2)));
		idle();
		assertEquals(180, volunteerList(activity).getChildAt(0).getHeight());

		// Each offset adds an hour past whole days: 34 days shows as 1 month 4 days and 65 as 2
		// months 5 days. An hour ahead counts as today, and an hour past counts as passed.
		long[] ahead = { 34 * DAY + HOUR, 65 * DAY + HOUR, 3 * DAY + HOUR, DAY + HOUR, HOUR, -HOUR };
		String[] shown = { "1 month 4 days until Election Day", "2 months 5 days until Election Day",
				"3 days until Election Day", "1 day until Election Day", "Go vote today!", "The election has passed" };
		for (int i = 0; i < ahead.length; i++) {
			// Clearing _configuration and calling initialise makes the next VolunteerFragment read
			// the newly saved date.
			save(configuration, "electionDate", new Date(System.currentTimeMillis() + ahead[i]));
			set(Configuration.class, "_configuration", null);
			Configuration.initialise();
			show(activity, new VolunteerFragment(), true);
			assertEquals(shown[i], text(row(volunteerList(activity), 2)));
		}
	}

	@Test
	public void volunteerRowsOpenPollingPlaceInviteAndOfficeScreens() {
		// An empty provider is registered because row 4 opens the invite screen, which reads
		// contacts.
		phoneContacts();
		MainActivity activity = volunteerScreen();
		assertEquals(R.drawable.bg_placeholder9, drawableRes((ImageView) activity.findViewById(R.id.imageVolunteer)));
		// The fragment's handler is the application's volunteerHandler.
		assertEquals(VoteRockItApplication.volunteerHandler, ((VolunteerFragment) current(activity)).mHandler);
		// Rows 3, 4 and 5 open the polling place, invite and office screens, with back returning
		// to the volunteer list between them.
		clickItem(volunteerList(activity), 3);
		assertTrue(current(activity) instanceof PollingPlaceFragment);
		assertEquals("Polling Place Town Hall, 1 Main St", text(current(activity).getView()));

		activity.findViewById(R.id.imageButtonBack).performClick();
		idle();
		clickItem(volunteerList(activity), 4);
		assertTrue(current(activity) instanceof InviteFriendFragment);
		activity.findViewById(R.id.imageButtonBack).performClick();
		idle();
		clickItem(volunteerList(activity), 5);
		assertTrue(current(activity) instanceof VolunteerOfficeFragment);
	}

	@Test
	public void shareRowPostsToFacebookOnceASessionIsOpenAndToTwitterAfterSigningIn() {
		MainActivity activity = volunteerScreen();
		clickItem(volunteerList(activity), 6);
		// Item 0 is Facebook. The first tap only opens a session and posts nothing, and once the
		// session is open the next tap posts a feed story.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(Session.getActiveSession().isOpened());
		assertTrue(WebDialog.feed.isEmpty());

		clickItem(volunteerList(activity), 6);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("About the President - via Jordan Q. Sample", WebDialog.feed.get(0).getString("description"));
		assertEquals("Posted story, id: story_1", ShadowToast.getTextOfLatestToast());

		clickItem(volunteerList(activity), 6);
		// Item 1 is Twitter: the sign-in toast appears, then the status is posted.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(ShadowToast.showedToast("twitter connected"));
		assertEquals("Message posted on twitter", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("About the President - via Jordan Q. Sample"), SocialAuthAdapter.statuses.get(Provider.TWITTER));
	}

	/**
	 * Replaces the shared rows, then builds the provider under the contacts authority so that
	 * resolver queries there reach PhoneContacts.
	 */
	static void phoneContacts(String[]... contacts) {
		PhoneContacts.rows.clear();
		PhoneContacts.rows.addAll(Arrays.asList(contacts));
		Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
	}

	/**
	 * Contacts must be in place before the invite fragment loads them, and idle lets that load
	 * finish.
	 */
	static MainActivity inviteScreen(String[]... contacts) {
		phoneContacts(contacts);
		MainActivity activity = volunteerScreen();
		show(activity, new InviteFriendFragment(), false);
		idle();
		return activity;
	}

	/** The colour a tab's background shows in its current state. */
	static int tabColor(MainActivity activity, int id) {
		// getCurrent gives the drawable the background shows in its present state, so a selected
		// tab and a plain tab can be compared.
		return ((ColorDrawable) activity.findViewById(id).getBackground().getCurrent()).getColor();
	}

	/**
	 * The display name is the first and last name joined by a space, which is the row text
	 * checked.
	 */
	static Contact friend(String first, String last) {
		Contact contact = new Contact();
		contact.setFirstName(first);
		contact.setLastName(last);
		contact.setDisplayName(first + " " + last);
		return contact;
	}

	@Test
	public void contactsListOnceByNameAndTheSearchKeepsTheRowsThatAreTapped() {
		// The two Daniels with different numbers stay as two rows, and the list is ordered by
		// name.
		MainActivity activity = inviteScreen(new String[] { "Daniel", "555-1" }, new String[] { "ANNA", "555-2" },
				new String[] { "Bob", "555-3" }, new String[] { "Daniel", "555-4" });
		ListView list = (ListView) activity.findViewById(R.id.listViewInvite);
		assertEquals(Arrays.asList("ANNA", "Bob", "Daniel", "Daniel"), rows(list));

		EditText search = (EditText) activity.findViewById(R.id.inputSearch);
		// Search matches anywhere in the name and ignores case, so "an" keeps ANNA and both
		// Daniels but drops Bob.
		search.setText("an");
		assertEquals(Arrays.asList("ANNA", "Daniel", "Daniel"), rows(list));
		// Tapping a filtered row uses that row's contact: the SMS goes to ANNA's number and the
		// text names the candidate.
		clickItem(list, 0);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals("555-2", sms.getStringExtra("address"));
		assertEquals("I'm inviting you to support Ada Obi with the campaign app in the App Store: "
				+ "https://itunes.apple.com/us/app/voterockit/id681544582?ls=1&mt=8", sms.getStringExtra("sms_body"));

		// Clearing the search brings back all four rows.
		search.setText("");
		assertEquals(4, rows(list).size());

		// Going to another screen and back rebuilds the list once, with no duplicated rows.
		show(activity, new PollingPlaceFragment(), false);
		activity.findViewById(R.id.imageButtonBack).performClick();
		idle();
		assertEquals(Arrays.asList("ANNA", "Bob", "Daniel", "Daniel"),
				rows((ListView) activity.findViewById(R.id.listViewInvite)));
	}

	@Test
	public void noContactsGivesTheNoContactToast() {
		// With no contacts, only a toast is shown.
		inviteScreen();
		assertEquals("No Contact Found!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void facebookAndTwitterTabsSignInListFriendsAndPostTheInvitation() {
		// Friends for each provider must be set before the screen opens.
		SocialAuthAdapter.friends.put(Provider.FACEBOOK, Arrays.asList(friend("Dan", "Lee"), friend("Bo", "Smith")));
		SocialAuthAdapter.friends.put(Provider.TWITTER, Arrays.asList(friend("Anna", "Ray")));
		MainActivity activity = inviteScreen();
		ListView list = (ListView) activity.findViewById(R.id.listViewInvite);

		// The Facebook tab signs in and lists friends by display name, and its colour now differs
		// from the contacts tab.
		activity.findViewById(R.id.buttonInviteTabFacebook).performClick();
		idle();
		assertEquals(Arrays.asList("Dan Lee", "Bo Smith"), rows(list));
		assertNotEquals(tabColor(activity, R.id.buttonInviteTabContacts), tabColor(activity, R.id.buttonInviteTabFacebook));
		((EditText) activity.findViewById(R.id.inputSearch)).setText("AN");
		// "AN" keeps only the friend whose name contains it, ignoring case.
		assertEquals(Arrays.asList("Dan Lee"), rows(list));
		// Tapping a friend posts the invitation as a Facebook status and closes the dialog shown.
		clickItem(list, 0);
		assertEquals(Arrays.asList("You've been invited to support Ada Obi  app"), SocialAuthAdapter.statuses.get(Provider.FACEBOOK));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The Twitter tab replaces the list with the Twitter friends.
		activity.findViewById(R.id.buttonInviteTabTwitter).performClick();
		idle();
		assertEquals(Arrays.asList("Anna Ray"), rows(list));
	}

	@Test
	public void aFailedOrCanceledSignInShowsItsAlert() {
		MainActivity activity = inviteScreen();
		// The outcome set in nextSignIn decides how the Twitter tab's sign-in ends, and the
		// alert's message names that outcome.
		String[] alerts = { "Failed", "Canceled" };
		Outcome[] outcomes = { Outcome.ERROR, Outcome.CANCEL };
		for (int i = 0; i < outcomes.length; i++) {
			SocialAuthAdapter.nextSignIn = outcomes[i];
			activity.findViewById(R.id.buttonInviteTabTwitter).performClick();
			idle();
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(alerts[i], shadowOf(alert).getMessage().toString());
		}
	}

	@Test
	public void officeScreenResumesItsMapAndMailsTheCampaignOrAnEmptyRecipientWithoutOne() throws Exception {
		MainActivity activity = volunteerScreen();
		show(activity, new VolunteerOfficeFragment(), false);
		// MapView's private resumed flag is read by reflection to confirm the fragment passed its
		// resume on to the map.
		Field resumed = MapView.class.getDeclaredField("resumed");
		resumed.setAccessible(true);
		assertTrue(resumed.getBoolean(activity.findViewById(R.id.mapviewVolunteerOffice)));
		((EditText) activity.findViewById(R.id.edittextOfficeName)).setText("Kemi");
		((EditText) activity.findViewById(R.id.edittextOfficeEmail)).setText("kemi@localhost");
		((EditText) activity.findViewById(R.id.edittextOfficePhone)).setText("555-9");
		// Submit starts a chooser whose wrapped intent mails the campaign's contact email with the
		// entered name, email and phone.
		activity.findViewById(R.id.buttonOfficeSubmit).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "office@localhost" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Campaign Volunteer", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Kemi has offered to help the campaign. Here is their contact information:\nName: Kemi\n"
				+ "Email Address: kemi@localhost\nPhone: 555-9\n\nThanks!", mail.getStringExtra(Intent.EXTRA_TEXT));

		// With contactEmail removed from the shared Campaign, the recipient list holds a single
		// empty entry.
		Campaign.sharedObject().put("contactEmail", null);
		activity.findViewById(R.id.buttonOfficeSubmit).performClick();
		mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void neighbourStatusStartsFromTheStoredOneAndSavesTheTappedBox() throws Exception {
		// Neighbor is registered here so that queries return that subclass.
		ParseObject.registerSubclass(Neighbor.class);
		MainActivity activity = launch();
		NeighborhoodOneFragment undecided = new NeighborhoodOneFragment();
		// An unsaved Neighbor with no status checks box 2.
		undecided.neighbor = new Neighbor();
		show(activity, undecided, false);
		assertTrue(((CheckBox) activity.findViewById(R.id.checkboxNeighborOne2)).isChecked());

		NeighborhoodOneFragment screen = new NeighborhoodOneFragment();
		// A stored status of 3 checks box 3. Tapping box 1 unchecks box 3 and saves status 1,
		// which is read back from the last stored Neighbor.
		screen.neighbor = save(new Neighbor(), Neighbor.KEY_voteStatus, 3);
		show(activity, screen, false);
		CheckBox first = (CheckBox) activity.findViewById(R.id.checkboxNeighborOne1);
		CheckBox third = (CheckBox) activity.findViewById(R.id.checkboxNeighborOne3);
		assertTrue(third.isChecked());
		first.performClick();
		assertTrue(first.isChecked());
		assertFalse(third.isChecked());
		List<Neighbor> stored = ParseQuery.getQuery(Neighbor.class).find();
		assertEquals(1, stored.get(stored.size() - 1).neighorVoteStatus());
	}
}
