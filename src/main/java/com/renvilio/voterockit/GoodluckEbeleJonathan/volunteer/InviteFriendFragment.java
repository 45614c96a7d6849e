/*
 * Lets a volunteer send invitations from three sources shown in one list: the phone's contacts,
 * read on a background task when the view is built, and Facebook or Twitter contacts, fetched
 * after authorizing through the shared SocialAuthAdapter. refreshList is the only code that
 * changes the tab. It marks one button selected and gives the list a new adapter, and the
 * row-click and search handlers read that selection to pick their data. The social flow runs
 * through mHandler, which onCreate publishes in static fields; code 2 starts the fetch whose
 * SocialContactListener result fills and shows a tab. Tapping a row opens an SMS invite for a
 * phone contact, or posts a status update for a social row.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvilio.voterockit.GoodluckEbeleJonathan.MainActivity;
import com.renvilio.voterockit.GoodluckEbeleJonathan.R;
import com.renvilio.voterockit.GoodluckEbeleJonathan.VoteRockItApplication;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.BaseFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.LocalizationManager;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.MyContact;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import org.brickred.socialauth.Contact;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

public class InviteFriendFragment extends BaseFragment {
	/**
	 * Store link added as the last part of every SMS and email invitation; sendMail also uses it
	 * as both the target and the text of its anchor.
	 */
	static String kITunesLink = "https://itunes.apple.com/us/app/voterockit/id681544582?ls=1&mt=8";
	ListView listViewInvite;
	/**
	 * Full phone-contact list that the contacts search filters; it stays null until the loading
	 * task finishes, so a contacts search before then finds nothing.
	 */
	ArrayList<MyContact> contactLists;
	ProgressDialog progressBar;
	private int progressStatus = 0;
	private Handler handler = new Handler();
	EditText inputSearch;
	/**
	 * The filtered lists hold the rows each tab shows. An empty search points them back at the
	 * full list object, and a non-empty search replaces them with a new list of matches.
	 */
	ArrayList<MyContact> filteredContactList;
	Button buttonInviteTabContacts;
	Button buttonInviteTabFacebook;
	Button buttonInviteTabTwitter;
	SocialAuthAdapter socialAdapter;
	ArrayList<Contact> fbFriendLists;
	FacebookListItemAdapter facebookListItemAdapter;
	ArrayList<Contact> twitterLists;
	TwitterListItemAdapter twitterListItemAdapter;
	ArrayList<Contact> filteredTwitterList;
	ArrayList<Contact> filteredFbList;
	ContactListItemAdapter contactListItemAdapter;

	/**
	 * Tab ids passed to refreshList; each one selects its own button and adapter.
	 */
	private static final int VIEW_LIST_CONTACTS = 0;
	private static final int VIEW_LIST_FACEBOOK = 1;
	private static final int VIEW_LIST_TWITTER = 2;

	private static ProgressDialog progress;
	private ListView listView;
	/**
	 * Rows behind the contacts tab. getContactList fills it with one ContactBean per phone row,
	 * and refreshList repoints it at filteredContactList, so row clicks read the same rows the tab
	 * was built from.
	 */
	private List<ContactBean> list = new ArrayList<ContactBean>();
	ArrayAdapter<String> adapter = null;
	ProgressDialog progressDialog;
	ContactBean objContact;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mHandler is a field initializer, so it already exists here; storing it in these static
		// fields makes it reachable from those classes, which can drive the social flow by sending
		// it message codes.
		VoteRockItApplication.inviteFriendsHandler = mHandler;
		MainActivity.inviteFriendsHandler = mHandler;
		// Taken from the application and may be null; getFacebookList and getTwitterList then do
		// nothing.
		socialAdapter = VoteRockItApplication.socialAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_volunteer_invite, container,
				false);

		listViewInvite = (ListView) v.findViewById(R.id.listViewInvite);
		// When the task finishes, onPostExecute calls refreshList for contacts, which is also what
		// first selects that tab. Until then no tab button is selected, so row taps and search
		// text have no effect.
		new LoadWithProgressDialog(getActivity(), "",
				"Loading contacts please wait...", new Runnable() {
					public void run() {
						contactLists = getContactList();
					}
				}).execute();

		buttonInviteTabContacts = (Button) v
				.findViewById(R.id.buttonInviteTabContacts);
		buttonInviteTabFacebook = (Button) v
				.findViewById(R.id.buttonInviteTabFacebook);
		buttonInviteTabTwitter = (Button) v
				.findViewById(R.id.buttonInviteTabTwitter);

		// The branch follows whichever button refreshList last selected. The Facebook and Twitter
		// adapters report 0 as every row id, so only position picks the row.
		listViewInvite.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (buttonInviteTabContacts.isSelected()) {

					// The size check stops a tap from indexing past the end of list, and a contact
					// is only texted when it has a non-empty number.
					if (list != null && list.size() > position) {
						ContactBean mcontact = list.get(position);
						if (mcontact.getPhoneNo() != null
								&& mcontact.getPhoneNo().length() > 0
								&& mcontact.getPhoneNo().length() > 0) {
							sendSMS(mcontact);
						}
					}
				} else if (buttonInviteTabFacebook.isSelected()) {
					if (fbFriendLists != null && fbFriendLists.size() > position) {
						sendFBUser(fbFriendLists.get(position));
					}
				} else if (buttonInviteTabTwitter.isSelected()) {
					if (twitterLists != null && twitterLists.size() > position) {
						sendTwitterUser(twitterLists.get(position));
					}
				}
			}

		});

		inputSearch = (EditText) v.findViewById(R.id.inputSearch);

		// Matching is a case-insensitive substring test on the display name: "ann" keeps "Joanna"
		// and "ANN LEE" but drops "Anita". Each change rebuilds the selected tab's filtered list
		// from its full list and redraws it.
		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			@SuppressLint("DefaultLocale")
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (inputSearch.getText().length() != 0) {
					if (buttonInviteTabContacts.isSelected()) {
						filteredContactList = new ArrayList<MyContact>();
						if (contactLists != null) {
							for (MyContact myContact : contactLists) {
								if (myContact
										.getDisplayName()
										.toLowerCase()
										.contains(
												inputSearch.getText()
														.toString()
														.toLowerCase()))
									filteredContactList.add(myContact);
							}
						}

						refreshList(VIEW_LIST_CONTACTS);
					} else if (buttonInviteTabFacebook.isSelected()) {
						filteredFbList = new ArrayList<Contact>();
						// The Facebook tab only becomes selected after
						// SocialContactListener.onExecute has stored fbFriendLists, so this loop
						// filters the fetched list; the Twitter branch relies on the same order.
						for (Contact myContact : fbFriendLists) {
							if (myContact
									.getDisplayName()
									.toLowerCase()
									.contains(
											inputSearch.getText()
													.toString()
													.toLowerCase()))
								filteredFbList.add(myContact);
						}

						refreshList(VIEW_LIST_FACEBOOK);
					} else if (buttonInviteTabTwitter.isSelected()) {
						filteredTwitterList = new ArrayList<Contact>();
						for (Contact myContact : twitterLists) {
							if (myContact
									.getDisplayName()
									.toLowerCase()
									.contains(
											inputSearch.getText()
													.toString()
													.toLowerCase()))
								filteredTwitterList.add(myContact);
						}
						refreshList(VIEW_LIST_TWITTER);
					}
				} else {
					// An empty box restores the selected tab's full list, which is how clearing
					// the search undoes the filter.
					if (buttonInviteTabContacts.isSelected()) {
						filteredContactList = contactLists;
						refreshList(VIEW_LIST_CONTACTS);
					} else if (buttonInviteTabFacebook.isSelected()) {
						filteredFbList = fbFriendLists;
						refreshList(VIEW_LIST_FACEBOOK);
					} else if (buttonInviteTabTwitter.isSelected()) {
						filteredTwitterList = twitterLists;
						refreshList(VIEW_LIST_TWITTER);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			@SuppressLint("DefaultLocale")
			public void afterTextChanged(Editable s) {

			}
		});

		// If the box held text, clearing it first fires onTextChanged for the tab still selected;
		// then the full contacts list is shown and the contacts tab selected.
		buttonInviteTabContacts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				inputSearch.setText("");
				filteredContactList = contactLists;
				refreshList(VIEW_LIST_CONTACTS);
			}
		});
		buttonInviteTabFacebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Unlike the contacts button, this does not select Facebook yet. The previous tab
				// stays selected until SocialContactListener.onExecute calls refreshList for
				// Facebook.
				inputSearch.setText("");
				filteredFbList = fbFriendLists;
				getFacebookList();
			}
		});
		buttonInviteTabTwitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				inputSearch.setText("");
				filteredTwitterList = twitterLists;
				getTwitterList();
			}
		});

		return v;

	}

	private void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Runs one Runnable behind a progress dialog, then always switches to the contacts tab. The
	 * last false passed to show makes the dialog non-cancelable, so it blocks the screen until
	 * onPostExecute dismisses it.
	 */
	public class LoadWithProgressDialog extends AsyncTask<Void, Void, Boolean> {
		private ProgressDialog pd;
		private Context c;
		private Runnable task;
		private String title;
		private String message;

		public LoadWithProgressDialog(Context context, String t, String m,
				Runnable r) {
			this.c = context;
			this.task = r;
			this.title = t;
			this.message = m;
		}

		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(c, title, message, false, false);
		}

		@Override
		protected Boolean doInBackground(final Void... params) {
			// The Runnable runs on the background thread, so it must not touch views. It stores
			// its result in a field for the UI-thread step to read.
			task.run();
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// Runs on the UI thread, where the dialog can be closed and the list redrawn; the
			// returned flag is not read.
			pd.dismiss();
			refreshList(VIEW_LIST_CONTACTS);
		}
	}

	/**
	 * An unknown id deselects all three buttons and leaves the current adapter in place.
	 */
	void refreshList(int mid) {

		buttonInviteTabContacts
				.setSelected(mid == VIEW_LIST_CONTACTS ? true : false);
		buttonInviteTabFacebook
				.setSelected(mid == VIEW_LIST_FACEBOOK ? true : false);
		buttonInviteTabTwitter
				.setSelected(mid == VIEW_LIST_TWITTER ? true : false);

		switch (mid) {

		case VIEW_LIST_CONTACTS:
			// The search's rows, once it has run, are the rows shown and tapped.
			if (filteredContactList != null)
				list = (List) filteredContactList;
			ContanctAdapter objAdapter = new ContanctAdapter(getActivity(),
					R.layout.listitem_volunteer, list);
			listViewInvite.setAdapter(objAdapter);
			// A search that matches no contact leaves list empty and brings up this toast.
			if (list == null || list.size() == 0)
				showToast("No Contact Found!!!");
			else {
				// The sort runs after the adapter is set and reorders list in place. When the
				// contacts button or an empty search restored the full list, list is contactLists
				// itself, so that list is sorted too. compareTo is case-sensitive, so "Zoe" sorts
				// before "adam".
				Collections.sort(list, new Comparator<ContactBean>() {
					@Override
					public int compare(ContactBean lhs, ContactBean rhs) {
						return lhs.getName().compareTo(rhs.getName());
					}
				});
			}
			break;

		case VIEW_LIST_FACEBOOK:
			// The adapter wraps the filtered list directly, and its getCount counts a null list as
			// zero rows.
			facebookListItemAdapter = new FacebookListItemAdapter(getActivity(),
					filteredFbList);
			listViewInvite.setAdapter(facebookListItemAdapter);
			break;

		case VIEW_LIST_TWITTER:
			twitterListItemAdapter = new TwitterListItemAdapter(getActivity(),
					filteredTwitterList);
			listViewInvite.setAdapter(twitterListItemAdapter);
			break;
		}
	}

	/**
	 * Receives the result of the contact fetch started by handler code 2. The provider name
	 * decides which tab's full and filtered lists are replaced, and refreshList then switches to
	 * that tab. Any other provider only closes the dialog.
	 */
	private final class SocialContactListener implements
			SocialAuthListener<List<Contact>> {
		@Override
		public void onError(SocialAuthError error) {
			// An error closes the dialog opened by getFacebookList or getTwitterList and leaves
			// the previous tab selected.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void onExecute(String provider, List<Contact> contacts) {
			if (provider.equals("facebook")) {
				fbFriendLists = (ArrayList<Contact>) contacts;
				filteredFbList = fbFriendLists;
				refreshList(VIEW_LIST_FACEBOOK);
			} else if (provider.equals("twitter")) {
				twitterLists = (ArrayList<Contact>) contacts;
				filteredTwitterList = twitterLists;
				refreshList(VIEW_LIST_TWITTER);
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * The body joins the invitation text, candidateName, the app text and the store link with
	 * single spaces. The number goes in the address extra. If no app can handle the intent, a
	 * toast appears instead of an exception.
	 */
	protected void sendSMS(ContactBean mcontact) {
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		String body = String.format("%s %s %s %s", LocalizationManager
				.sharedLM().getLocalizatedString(getActivity(),
						R.string.Im_inviting_you), Campaign.sharedObject()
				.get("candidateName"), LocalizationManager.sharedLM()
				.getLocalizatedString(getActivity(),
						R.string.app_in_the_AppStore), kITunesLink);
		smsIntent.setData(Uri.parse("smsto:"));
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("address", mcontact.getPhoneNo());
		smsIntent.putExtra("sms_body", body);
		try {
			startActivity(smsIntent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getActivity(), "SMS faild, please try again later.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Does nothing for a contact with no emails. All addresses become recipients of one message.
	 * The subject joins its three parts with no separator, so the localized strings must carry
	 * their own spacing, and the body links the store page as HTML.
	 */
	protected void sendMail(MyContact contact) {
		if (contact.getEmails() != null && contact.getEmails().size() > 0) {
			String txtBody = String.format("%s %s %s <a href=\"%s\">%s</a>",
					LocalizationManager.sharedLM().getLocalizatedString(
							getActivity(), R.string.Im_inviting_you),
					Campaign.sharedObject().get("candidateName"),
					LocalizationManager.sharedLM().getLocalizatedString(
							getActivity(), R.string.app_in_the_AppStore),
					kITunesLink, kITunesLink);

			String[] emls = new String[contact.getEmails().size()];
			for (int i = 0; i < contact.getEmails().size(); i++) {
				emls[i] = contact.getEmails().get(i).getEmail();
			}
			String subject = String.format("%s%s%s", LocalizationManager
					.sharedLM().getLocalizatedString(getActivity(),
							R.string.Checkout_the_), Campaign.sharedObject()
					.get("candidateName"), LocalizationManager.sharedLM()
					.getLocalizatedString(getActivity(), R.string._app));

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/html");
			intent.putExtra(Intent.EXTRA_EMAIL, emls);
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, txtBody);
			try {
				startActivity(Intent.createChooser(intent, "Send Email"));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(getActivity(),
						"There are no email clients installed.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Code 2 starts the contact fetch. Codes 3 and 4 close the progress dialog and show a Failed
	 * or Canceled alert, code 5 only closes it, and other codes are ignored. Returning false lets
	 * the Handler's own handleMessage run as well.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (2 == msg.what) {
				socialAdapter.getContactListAsync(new SocialContactListener());
			} else if (3 == msg.what) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				new AlertDialog.Builder(getActivity()).setMessage("Failed")
						.setNegativeButton("Okay", null).show();
			} else if (4 == msg.what) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				new AlertDialog.Builder(getActivity()).setMessage("Canceled")
						.setNegativeButton("Okay", null).show();
			} else if (5 == msg.what) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
			return false;
		}
	});

	/**
	 * Runs on the background thread. Each phone row becomes one entry, so a person with two
	 * numbers appears twice. list is cleared first, so a view made again lists each row once. The
	 * return value is a copy of list, the whole list that the search filters.
	 */
	ArrayList<MyContact> getContactList() {
		// With no projection, selection or sort order, the query returns every phone row in the
		// provider's order; sorting happens later, in refreshList.
		Cursor phones = getActivity().getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
		list.clear();
		while (phones.moveToNext()) {
			ContactBean objContact = new ContactBean();
			String name = phones.getString(phones
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String phoneNumber = phones.getString(phones
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			objContact.setName(name);
			objContact.setPhoneNo(phoneNumber);

			list.add(objContact);
		}
		// This clears the field of the same name; the loop uses its own local objContact and never
		// sets the field.
		this.objContact = null;
		phones.close();// close cursor
		// The copy keeps contactLists apart from list, which refreshList later repoints and sorts.
		return new ArrayList<MyContact>(list);
	}

	/**
	 * Facebook rows show first and last name joined by a space, and every row reports 0 as its id.
	 */
	private class FacebookListItemAdapter extends BaseAdapter {
		private final Context context;
		private final ArrayList<Contact> items;

		public FacebookListItemAdapter(Context c, ArrayList<Contact> listItems) {
			this.context = c;
			this.items = listItems;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int pos) {
			return items.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		@Override
		public View getView(int pos, View v, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vw = inflater.inflate(R.layout.listitem_volunteer, null);
			String displayName = items.get(pos).getFirstName() + " "
					+ items.get(pos).getLastName();

			TextView textviewVolunteerCell = (TextView) vw
					.findViewById(R.id.textviewVolunteerCell);
			textviewVolunteerCell.setText(displayName);
			textviewVolunteerCell.setTextColor(Color.parseColor("#2c2c2c"));
			return vw;
		}
	}

	/**
	 * Twitter rows show the display name, the same field the search box matches.
	 */
	private class TwitterListItemAdapter extends BaseAdapter {
		private final Context context;
		private final ArrayList<Contact> items;

		public TwitterListItemAdapter(Context c, ArrayList<Contact> listItems) {
			this.context = c;
			this.items = listItems;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int pos) {
			return items.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		@Override
		public View getView(int pos, View v, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vw = inflater.inflate(R.layout.listitem_volunteer, null);
			String displayName = items.get(pos).getDisplayName();
			TextView textviewVolunteerCell = (TextView) vw
					.findViewById(R.id.textviewVolunteerCell);
			textviewVolunteerCell.setText(displayName);
			textviewVolunteerCell.setTextColor(Color.parseColor("#2c2c2c"));
			return vw;
		}
	}

	/**
	 * Shows MyContact display names, using the same row layout and text color as the social
	 * adapters.
	 */
	private class ContactListItemAdapter extends BaseAdapter {
		private final Context context;
		private final List<MyContact> items;

		public ContactListItemAdapter(Context c, List<MyContact> listItems) {
			this.context = c;
			this.items = listItems;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int pos) {
			return items.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		@Override
		public View getView(int pos, View v, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vw = inflater.inflate(R.layout.listitem_volunteer, null);
			TextView textviewVolunteerCell = (TextView) vw
					.findViewById(R.id.textviewVolunteerCell);
			textviewVolunteerCell.setText(items.get(pos).getDisplayName());
			textviewVolunteerCell.setTextColor(Color.parseColor("#2c2c2c"));
			return vw;
		}
	}

	/**
	 * Posts one status update built from the invitation text, candidateName and app text, joined
	 * by spaces, through socialAdapter, and closes the progress dialog when it succeeds or fails;
	 * a failure also shows a toast.
	 */
	protected void sendFBUser(Contact contact) {
		String message = String.format("%s %s %s", LocalizationManager
				.sharedLM().getLocalizatedString(getActivity(),
						R.string.You_been_invited_), Campaign.sharedObject()
				.get("candidateName"), LocalizationManager.sharedLM()
				.getLocalizatedString(getActivity(), R.string._app));
		progressDialog = ProgressDialog.show(getActivity(), "", "", true);
		socialAdapter.updateStatus(message, new SocialAuthListener<Integer>() {

			@Override
			public void onError(SocialAuthError error) {
				progressDialog.dismiss();
				showToast("Failed");
			}

			@Override
			public void onExecute(String provider, Integer status) {
				progressDialog.dismiss();
			}
		}, false);
	}

	/**
	 * The progress dialog opens before authorizing so that handler codes 3 to 5 or
	 * SocialContactListener can close it. The friend list does not come back from this call; it
	 * arrives later through mHandler.
	 */
	private void getFacebookList() {
		if (socialAdapter != null) {
			VoteRockItApplication.screenType = 0;
			progressDialog = ProgressDialog.show(getActivity(), "", "", true);
			socialAdapter.authorize(getActivity(), SocialAuthAdapter.Provider.FACEBOOK);
		}
	}

	/**
	 * Twitter rows are invited with the same status post as Facebook rows.
	 */
	protected void sendTwitterUser(Contact contact) {
		sendFBUser(contact);
	}

	private void getTwitterList() {
		if (socialAdapter != null) {
			VoteRockItApplication.screenType = 0;
			progressDialog = ProgressDialog.show(getActivity(), "", "", true);
			socialAdapter.authorize(getActivity(), SocialAuthAdapter.Provider.TWITTER);
		}
	}

	/**
	 * Strips every apostrophe and colon, so "O'Neil: home" becomes "ONeil home".
	 */
	private String removeStringFrom(String string) {
		return string.replace("'", "").replace(":", "");
	}

	public ArrayList<String> listWithoutDuplicates(List<ContactBean> contactBeans) {
		LinkedHashSet<String> listToSet = new LinkedHashSet<String>();
		ArrayList<String> listWithoutDuplicates = new ArrayList<String>(
				listToSet);
		return listWithoutDuplicates;
	}
}
