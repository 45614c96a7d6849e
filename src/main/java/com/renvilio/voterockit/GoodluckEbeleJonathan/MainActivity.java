/*
 * Hosts every screen of the app. onCreate loads the stored Configuration before it inflates the
 * layout, adds the side menu once, and shows the get-to-know screen as the root. Menu picks reach
 * onMenuSelected, which compares the title with localized strings and then either pushes a root
 * screen through pushFragment or opens a URL in WebViewUrl. The back button and the back stack
 * listener share the support FragmentManager, so the button shows only while a pushed screen is on
 * the stack. Posts are shared by an email intent, by a Twitter sign-in followed by a status
 * update, or by a Facebook feed dialog once a session is open.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.LocalizationManager;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Page;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Post;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

/**
 * The one activity: a title bar with the back button, the side menu and the screen shown beside
 * it. Screens are pushed into fragment_container_large.
 */
public class MainActivity extends FragmentActivity implements MenuFragment.OnMenuSelectedListener {

	/**
	 * Set to the newest instance in onCreate, and null until the first onCreate runs.
	 */
	public static MainActivity sharedActivity = null;
	public static Handler inviteFriendsHandler;

	ImageButton imageButtonBack;
	/**
	 * Kept in a field because the sign-in callback reads it to post the status once authorization
	 * completes; each shareOnTwitter call replaces it.
	 */
	SocialAuthAdapter twitterAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before any other setup, so code that runs during creation can already reach
		// this instance.
		sharedActivity = this;

		// MenuFragment reads these in its onCreate.
		Configuration.initialise();
		// The Page is fetched only when the configuration turns on the web view row;
		// onMenuSelected later compares menu titles with that page's title.
		if (Configuration.showWebView) {
			Page.sharedObject();
		}

		setContentView(R.layout.activity_main);

		final FragmentManager fm = getSupportFragmentManager();
		imageButtonBack = (ImageButton) findViewById(R.id.imageButtonBack);
		imageButtonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// popBackStack is asynchronous, so the button's visibility is updated by the
				// listener below rather than here.
				fm.popBackStack();
			}
		});
		fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			public void onBackStackChanged() {
				// Root screens clear the stack, so the button hides on them. One pushed screen
				// gives a count of 1, which makes the button visible.
				imageButtonBack.setVisibility(fm.getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);
			}
		});

		// On recreation the fragment manager restores the menu and the current screen by itself,
		// and adding them again would stack duplicates.
		if (savedInstanceState == null) {
			fm.beginTransaction().add(R.id.menu_container, new MenuFragment()).commit();
			pushFragment(new GetToKnowFragment(), true);
		}
	}

	/**
	 * A root screen clears the back stack; any other goes on top of it, and back returns.
	 */
	public void pushFragment(Fragment fragment, boolean root) {
		FragmentManager fm = getSupportFragmentManager();
		if (root) {
			// A null name with POP_BACK_STACK_INCLUSIVE pops every entry at once, so the stack is
			// empty before the new root replaces the container.
			fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fragment_container_large, fragment);
		if (!root) {
			// Only non-root screens are recorded. With Events as the root and a detail pushed over
			// it, the count is 1 and back returns to Events.
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	public void onMenuSelected(String title) {
		LocalizationManager lm = LocalizationManager.sharedLM();
		// Each branch compares the title with freshly localized strings. A title that matches none
		// of them does nothing.
		if (title.equals(lm.getLocalizatedString(this, R.string.Events))) {
			pushFragment(new EventFragment(), true);
		} else if (title.equals(lm.getLocalizatedString(this, R.string.Issues))
				|| title.equals(lm.getLocalizatedString(this, R.string.News))
				|| title.equals(lm.getLocalizatedString(this, R.string.Videos))) {
			PostFragment newFragment = new PostFragment();
			// The chosen title goes to the single PostFragment class that serves the Issues, News
			// and Videos rows alike.
			newFragment.mtype = title;
			pushFragment(newFragment, true);
		} else if (title.equals(lm.getLocalizatedString(this, R.string.Volunteer))) {
			pushFragment(new VolunteerFragment(), true);
		} else if (title.equals(lm.getLocalizatedString(this, R.string.Donate))) {
			// Donate pushes no screen; it opens the campaign's donateURL in WebViewUrl.
			openUrl(Campaign.sharedObject().getString("donateURL"));
		} else if (title.equals(Page.getpageTitle())) {
			openUrl(Page.getpageURL());
		}
	}

	void openUrl(String url) {
		Intent intent = new Intent(this, WebViewUrl.class);
		// WebViewUrl reads the address from the "MESSAGE" extra, so this key must match the one it
		// reads.
		intent.putExtra("MESSAGE", url);
		startActivity(intent);
	}

	public void playPostVideo(Post post) {
		// ACTION_VIEW on the video address lets the system choose the app that plays it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(post.getString(Post.KEY_video))));
	}

	public void sendEmail(String[] to, String subject, String body) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		try {
			// The chooser throws ActivityNotFoundException when no app handles the intent, and the
			// catch below turns that into a toast.
			startActivity(Intent.createChooser(intent, "Send Email"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}

	public void shareOnEmail(Post post) {
		// The recipient list is empty so the user fills it in. The body puts the short description
		// and the link on two lines.
		sendEmail(new String[] {}, post.getString(Post.KEY_title),
				String.format("%s\n%s", post.getString(Post.KEY_shortDescription), post.getString(Post.KEY_link)));
	}

	/**
	 * Signs in to Twitter, then posts "title link" as the status and toasts the outcome.
	 */
	public void shareOnTwitter(Post post) {
		// Title and link are joined by one space: a title "Rally" and a link "L" give the status
		// "Rally L".
		final String status = String.format("%s %s", post.getString(Post.KEY_title), post.getString(Post.KEY_link));
		twitterAdapter = new SocialAuthAdapter(new DialogListener() {
			public void onComplete(Bundle values) {
				twitterAdapter.updateStatus(status, new SocialAuthListener<Integer>() {
					public void onExecute(String provider, Integer code) {
						// Only 200, 201 and 204 count as posted. Any other code toasts "not
						// posted", followed by the provider name.
						boolean posted = code == 200 || code == 201 || code == 204;
						Toast.makeText(MainActivity.this, (posted ? "Message posted on " : "Message not posted on ") + provider,
								Toast.LENGTH_LONG).show();
					}

					public void onError(SocialAuthError error) {
						Toast.makeText(MainActivity.this, "Message not posted on twitter", Toast.LENGTH_LONG).show();
					}
				}, false);
			}

			public void onError(SocialAuthError error) {
				Toast.makeText(MainActivity.this, "Twitter sign-in failed", Toast.LENGTH_LONG).show();
			}

			public void onCancel() {
			}

			public void onBack() {
			}
		});
		// Starts the sign-in; the status is posted only from onComplete above.
		twitterAdapter.authorize(this, SocialAuthAdapter.Provider.TWITTER);
	}

	/**
	 * Shows the post's feed story, opening a Facebook session first when none is open.
	 */
	public void shareOnFacebook(final Post post) {
		Session session = Session.getActiveSession();
		// With no session, or one that is not open, a session is opened with the login UI allowed,
		// and the dialog is shown only from a callback whose state is opened.
		if (session == null || !session.isOpened()) {
			Session.openActiveSession(this, true, new Session.StatusCallback() {
				public void call(Session session, SessionState state, Exception exception) {
					if (state.isOpened()) {
						publishFeedDialog(post);
					}
				}
			});
		} else {
			publishFeedDialog(post);
		}
	}

	private void publishFeedDialog(Post post) {
		Bundle params = new Bundle();
		params.putString("name", post.getString(Post.KEY_title));
		params.putString("description", post.getString(Post.KEY_shortDescription));
		params.putString("link", post.getString(Post.KEY_link));
		// Uses the active session, which is the one just opened when the branch above ran.
		new WebDialog.FeedDialogBuilder(this, Session.getActiveSession(), params)
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {
					public void onComplete(Bundle values, FacebookException error) {
						// A null bundle or a missing post_id, which includes the error case, is
						// reported as a cancelled publish.
						String postId = values == null ? null : values.getString("post_id");
						Toast.makeText(MainActivity.this, postId != null ? "Posted story, id: " + postId : "Publish cancelled",
								Toast.LENGTH_SHORT).show();
					}
				}).build().show();
	}
}
