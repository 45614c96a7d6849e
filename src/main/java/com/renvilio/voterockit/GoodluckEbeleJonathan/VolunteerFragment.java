/*
 * Shows the volunteer screen: a header image and a list whose rows open the polling-place, invite
 * and office screens or a Facebook/Twitter share chooser, plus a countdown row to election day.
 * onStart rebuilds the rows and click handling each time the fragment starts, reading the image,
 * dates and colours from Configuration. Sharing takes two paths: Facebook opens or reuses the
 * active session and shows a feed dialog, while Twitter goes through the SocialAuth adapter, whose
 * ResponseListener posts the status once authorization completes. onCreate publishes mHandler
 * through VoteRockItApplication.volunteerHandler so that authorization results routed by the
 * application can trigger a post or close the progress dialog.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.BaseFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.LocalizationManager;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer.InviteFriendFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer.PollingPlaceFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer.VolunteerOfficeFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

public class VolunteerFragment extends BaseFragment {
	
	/**
	 * Log tag taken from the class name, used by the Facebook callbacks and session logging.
	 */
	private static final String TAG_LOG = VolunteerFragment.class.getSimpleName();

	/**
	 * Created in onCreate with this fragment's own ResponseListener, so a Twitter authorization
	 * started from the share row reports back here and then posts Message.
	 */
	SocialAuthAdapter socialAdapter;
	ImageView imageVolunteer;
	/**
	 * Tracks the Facebook session across the fragment lifecycle; each lifecycle method below
	 * forwards to it, and onCreate creates it before onResume or onActivityResult can use it.
	 */
	private UiLifecycleHelper uiHelper;
	/**
	 * mHandler dismisses it on codes 3, 4 and 5, checking for null first because this class never
	 * assigns it.
	 */
	ProgressDialog progressDialog;
	ListView listviewVolunteer;
	/**
	 * Status text set just before a share; publishFeedDialog uses it as the feed description and
	 * ResponseListener posts it as the Twitter status. In type positions the name still resolves
	 * to android.os.Message, so mHandler's parameter is unaffected.
	 */
	String Message;
	private ProgressBar bar;
	
	private FacebookDialog.Callback dialogCallback = new
			FacebookDialog.Callback() {
				@Override
				public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
					Log.d(TAG_LOG, String.format("Error: %s", error.toString()));
				}

				@Override
				public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
					Log.d(TAG_LOG, "Success!");
				}
			};

	/**
	 * Inflates without attaching (false) because the fragment manager adds the returned view to
	 * the container itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_volunteer,
				container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		
		imageVolunteer = (ImageView) getActivity().findViewById(R.id.imageVolunteer);
		listviewVolunteer = (ListView) getActivity().findViewById(R.id.listviewVolunteer);
		
		// Falls back to a bundled placeholder when no volunteer image is configured.
		if ( Configuration.getVolunteerImage() == null ) {
			
			imageVolunteer.setImageResource(R.drawable.bg_placeholder9);
			
		} else {
			
			imageVolunteer.setImageBitmap(Configuration.getVolunteerImage());
		
		}
		
		// Row texts in display order; the adapter adds a header before them and a footer after
		// them, so a list position is the index plus one (index 5, the share text, is position 6).
		List<String> litems = new ArrayList<String>();
		litems.add(LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.HelpCampaign));
		
		// Stays a single space when there is no election date, so the countdown row still has
		// text.
		String dateStr = " ";
		
		Date now = new Date();
		Date vDate = Configuration.getElectionDate();
		
		if (vDate != null && now != null) {
		
			// Seconds left until the election, negative once it has passed.
			long diffsec = TimeUnit.MILLISECONDS.toSeconds(vDate.getTime() - now.getTime());
			// A month is a flat 30 days (2,592,000 s) and a day is 86,400 s.
			long monthSeconds = 30 * 24 * 60 * 60;
			long daySeconds = 24 * 60 * 60;
			// Example: 35 days left is 3,024,000 s, giving diffmonth 1 and diffday (3,024,000 −
			// 2,592,000) / 86,400 = 5, which renders as one month and five days until election
			// day.
			long diffmonth = diffsec / monthSeconds;
			long diffday = ( diffsec % monthSeconds ) / daySeconds;
			
			// Cases are checked in order: the election has passed, at least one 30-day month is
			// left, at least one whole day is left, and finally under 24 hours is left, where
			// diffday is 0 and the Go_Vote text is used.
			if (diffsec < 0) {
				dateStr = LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.ElectionPassed);
			}
			else if (diffmonth > 0) {
				String monthstr = null;
				
				// The plural word is used only for counts above 1; a count of 0 or 1 takes the
				// singular form.
				if (diffmonth > 1) {
					monthstr = LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.months);
				} else {
					monthstr = LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.month);
				}
				
				String daystr = null;
				
				if (diffday > 1) {
					daystr = LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.days);
				} else {
					daystr = LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.day);
				}
				
				dateStr = String.format("%d %s %d %s %s", diffmonth, monthstr, diffday, daystr, LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.until_Election_Day));
			}
			else if (diffday > 0) {
				String s = null;
				
				if (diffday > 1) {
					s = LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.days);
				} else {
					s = LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.day);
				}
				
				dateStr = String.format("%d %s %s", diffday, s, LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.until_Election_Day));
			}
			else if (diffday == 0) {
				dateStr = LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.Go_Vote);
			}
		}
		
		litems.add(dateStr);
		litems.add(LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.PollingPlace));
		litems.add(LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.Invite));
		litems.add(LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.OfficeVolunteer));
		litems.add(LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.Share));
		// A fresh adapter is set on every start, so the countdown is recomputed whenever the
		// fragment returns to the screen.
		listviewVolunteer.setAdapter( new VolunteerListItemAdapter(getActivity(), litems) );
		listviewVolunteer.setClickable(true);
		listviewVolunteer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions include the header row, so 3 to 6 are the polling place, invite,
				// office and share rows; the header, help, countdown and footer rows (0, 1, 2 and
				// 7) do nothing.
				switch(position) {
				case 0:
					break;
				case 1:
					
					break;
				case 2:
					break;
				case 3:
				{
					PollingPlaceFragment newFragment = new PollingPlaceFragment();
					((MainActivity) getActivity()).pushFragment(newFragment, false);
					
				}
					break;
				case 4:
				{
					InviteFriendFragment newFragment = new InviteFriendFragment();
					((MainActivity) getActivity()).pushFragment(newFragment, false);
				}
					break;
				case 5:
				{
					VolunteerOfficeFragment newFragment = new VolunteerOfficeFragment();
					((MainActivity) getActivity()).pushFragment(newFragment, false);
				}
					break;
				case 6:
				{
					// Chooser order matters: index 0 is Facebook and every other index is Twitter.
					final CharSequence[] items = { "Facebook", "Twitter" };
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setItems(items, new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int item) {
							if (item == 0) {
								// screenType 1 tells the application-level listener to route
								// results to volunteerHandler rather than inviteFriendsHandler.
								VoteRockItApplication.screenType = 1;
								Message = "About the President - via Jordan Q. Sample";
								Session session = Session.getActiveSession();
								// With no open session, openActiveSession asks the user to log in
								// and reports through callback; the feed dialog is shown only when
								// a session is already open.
								if(session == null || !session.isOpened()) {
									Session.openActiveSession(getActivity(), true, callback);
								} else {
									publishFeedDialog();
								}
								
							} else {
								VoteRockItApplication.screenType = 1;
								// The authorization result arrives in this fragment's
								// ResponseListener, which then posts the status.
								socialAdapter.authorize(getActivity(), SocialAuthAdapter.Provider.TWITTER);
							}
						}
					});
					AlertDialog alert = builder.create();
					alert.show();

				}
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Builds a three-part status from a lead-in, the candidate name from the shared Campaign and a
	 * trailing text, with both text parts passed through LocalizationManager, then posts it
	 * through socialAdapter; results are only logged. mHandler calls it on code 2.
	 */
	public void shareOnFacebook() {
		String statusUpdate = String.format("%s %s %s", 
				LocalizationManager.sharedLM().getLocalizatedString("Check out the "), 
				Campaign.sharedObject().get("candidateName"), 
				LocalizationManager.sharedLM().getLocalizatedString("app in the App Store. Read news, get updates, share with your friends and volunteer to help the campaign.") 
				);

		socialAdapter.updateStatus(statusUpdate, new SocialAuthListener<Integer>() {

			@Override
			public void onError(SocialAuthError error) {

				Log.d("", "onError");

			}

			@Override
			public void onExecute(String provider, Integer status) {
				Log.d("", "onExecute");

			}

		}, false);

	}

	/**
	 * Passed to both openActiveSession and uiHelper, so it receives every session state change; it
	 * takes no action, even on an opened state.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, 
				SessionState state, Exception exception) {
			if (state.isOpened()) {
				
			}
		}
	};

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		uiHelper = new UiLifecycleHelper(getActivity(), callback);
		uiHelper.onCreate(savedInstanceState);
		
		socialAdapter = new SocialAuthAdapter(new ResponseListener());
		// Registers mHandler so the application's SocialAuth listener can reach this fragment; the
		// static field holds whichever instance was created last.
		VoteRockItApplication.volunteerHandler = mHandler;
	}

	@Override
	public void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	/**
	 * Codes come from VoteRockItApplication's ResponseListener: 2 (authorized) posts the status,
	 * while 3 (error), 4 (cancel) and 5 (back) each close progressDialog, and 1 does nothing.
	 * Returning false passes the message on to Handler.handleMessage, which this Handler does not
	 * override.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			if (1 == msg.what) {
			} else if (2 == msg.what) {
				shareOnFacebook();
			} else if (3 == msg.what) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			} else if (4 == msg.what) {

				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			} else if (5 == msg.what) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
			return false;
		}
	});

	/**
	 * Only logs login and logout transitions.
	 */
	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		if (state.isOpened()) {
			Log.i(TAG_LOG, "Logged in...");
		} else if (state.isClosed()) {
			Log.i(TAG_LOG, "Logged out...");
		}
	}

		
	/**
	 * Reports the outcome of a status post: HTTP 200, 201 or 204 count as posted and any other
	 * status as not posted; errors are ignored.
	 */
	private final class MessageListener implements SocialAuthListener<Integer> {

		@Override
		public void onExecute(String provider, Integer status) {
			if (status.intValue() == 200 || status.intValue() == 201
					|| status.intValue() == 204)
				Toast.makeText(getActivity(), "Message posted on " + provider,
						Toast.LENGTH_LONG).show();
			else
				Toast.makeText(getActivity(), "Message not posted on " + provider,
						Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(SocialAuthError error) {

		}

	}

	/**
	 * Receives SocialAuth authorization results for this fragment's adapter; only onComplete acts,
	 * by setting Message and posting it as the status through MessageListener.
	 */
	private final class ResponseListener implements DialogListener {
		@Override
		public void onComplete(Bundle values) {
			Message = "About the President - via Jordan Q. Sample";
			Log.d("ShareButton", "Authentication Successful");

			// Get name of provider after authentication
			String providerName = values.getString("provider");
			Log.d("ShareButton", "Provider Name = " + providerName);
			Toast.makeText(getActivity(), providerName + " connected", Toast.LENGTH_LONG).show();
			socialAdapter.updateStatus(Message, new MessageListener(), false);
		}

		@Override
		public void onBack() {
			Log.d("Share-Button", "Dialog Closed by pressing Back Key");

		}

		@Override
		public void onCancel() {
			Log.d("ShareButton", "Authentication Cancelled");

		}

		@Override
		public void onError(SocialAuthError error) {

		}
	}

	/**
	 * Wraps the row texts with a header row at position 0 and a footer naming the candidate at the
	 * last position; positions 1 and 2 (help and countdown) get white text on a coloured band, and
	 * the other rows get dark text.
	 */
	private class VolunteerListItemAdapter extends BaseAdapter {
		
		private final List<String> items;
		private final Context context;

		public VolunteerListItemAdapter(Context context, List<String> items) {
			this.context = context;
			this.items =items;
		}

		// One header row and one footer row around the items
		@Override
		public int getCount() {
			// Example: six row texts give 8 positions, 0 to 7; a null list gives 0, with no header
			// or footer.
			return items == null ? 0 : items.size() + 2;
		}

		@Override
		public Object getItem(int position) {
			// Rows carry no item object or id, so click handling works from the position alone.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows use different layouts, so a fresh view is inflated every time
			View vw = null;
			
			if ( position == 0 ) {
				
				if (vw == null) {
					LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vw = vi.inflate(R.layout.listitem_volunteer_0, null);
				}
				
			} else if ( position < 3 ) {
				
				if (vw == null) {
					LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vw = vi.inflate(R.layout.listitem_volunteer, null);
				}
				
				TextView textviewVolunteerCell = (TextView) vw.findViewById(R.id.textviewVolunteerCell);
				textviewVolunteerCell.setText(items.get( position - 1 ));
				textviewVolunteerCell.setTextColor(Color.parseColor("#ffffff"));
					
				LinearLayout linearlayoutVolunteerCellBg = (LinearLayout) vw.findViewById(R.id.linearlayoutVolunteerCellBg);
				// The countdown row (position 2) gets the accent colour and the help row gets the
				// highlight colour.
				if ( position == 2 ) {
					linearlayoutVolunteerCellBg.setBackgroundColor(Configuration.getAccentColor());
				}
				else {
					linearlayoutVolunteerCellBg.setBackgroundColor(Configuration.getHighlightColor());
				}
			
			} else if ( position == getCount() - 1 ) {
				
				if (vw == null) {
					LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vw = vi.inflate(R.layout.listitem_gettoknow_footer, null);
				}
				
				TextView tvTitle = (TextView) vw.findViewById(R.id.textviewGettoknowFooter);
				// The footer keeps its layout text when there is no campaign or no candidate name.
				if ( Campaign.sharedObject() != null ) {
					String name = Campaign.sharedObject().getString("candidateName");
					if ( name != null ) {
						tvTitle.setText( String.format("%s %s", LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.PaidFor), name) );
					}
				}
				
			} else {

				if (vw == null) {
					LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vw = vi.inflate(R.layout.listitem_volunteer, null);
				}
				
				TextView textviewVolunteerCell = (TextView) vw
						.findViewById(R.id.textviewVolunteerCell);
				// Subtracting one skips the header row, so position 6 reads index 5, the share
				// text.
				textviewVolunteerCell.setText(items.get( position - 1 ));
				textviewVolunteerCell.setTextColor(Color.parseColor("#2c2c2c"));
				
			}

			return vw;
		}
		
	}

	
	/**
	 * Shows the Facebook feed dialog for the active session with a fixed name, caption, link and
	 * picture and with Message as the description, then toasts the outcome: a returned post id
	 * means posted, no id or a cancel exception means cancelled, and any other error means
	 * failure.
	 */
	private void publishFeedDialog() {
		Bundle params = new Bundle();
		params.putString("name", "Jordan Sample");
		params.putString("caption", "Jordan for President of Nigeria");
		params.putString("description", Message);
		params.putString("link", "https://play.google.com/store/apps/details?id=com.example.campaign.app");
		params.putString("picture","https://lh3.ggpht.com/wAsEDVmBNVjQPoS5EFB6XQjlgFiCbS6J_FmI7Vrw1BhBgXXbhZuCizyfX0SczWgW1Q");

		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(getActivity(),
				Session.getActiveSession(), params)).setOnCompleteListener(
						new WebDialog.OnCompleteListener() {

							public void onComplete(Bundle values,
									FacebookException error) {
								if (error == null) {
									// When the story is posted, echo the success
									// and the post Id.
									final String postId = values
											.getString("post_id");
									if (postId != null) {
										Toast.makeText(
												getActivity(),
												"Posted story, id: " + postId,
												Toast.LENGTH_SHORT).show();
									} else {
										// User clicked the Cancel button
										Toast.makeText(getActivity(),
												"Publish cancelled",
												Toast.LENGTH_SHORT).show();
									}
								} else if (error instanceof FacebookOperationCanceledException) {
									// User closed the dialog
									Toast.makeText(getActivity(),
											"Publish cancelled",
											Toast.LENGTH_SHORT).show();
								} else {
									// Any other error
									Toast.makeText(getActivity(),
											"Error posting story",
											Toast.LENGTH_SHORT).show();
								}
							}

						}).build();
		feedDialog.show();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data,
				new FacebookDialog.Callback() {
					@Override
					public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
						Log.e("Activity", String.format("Error: %s", error.toString()));
					}

					@Override
					public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
						Log.i("Activity", "Success!");
					}
				});
	}
}
