package com.renvilio.voterockit.GoodluckEbeleJonathan;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.parse.ParseObject;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.VoteRockItGlobal;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Page;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.User;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Each test starts as a new process would: the app's static caches and the stand-ins' state are
 * cleared (VoteRockItApplication has already started a fresh Parse store), and the test saves the
 * campaign data that it reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void freshProcess() throws Exception {
		set(Campaign.class, "_campaign", null);
		set(Configuration.class, "_configuration", null);
		for (String flag : new String[] { "showDonate", "showEvents", "showIssues", "showNews", "showVideos",
				"showVolunteer", "showWebView" }) {
			set(Configuration.class, flag, false);
		}
		set(Page.class, "_page", null);
		Page.pagetitle = Page.KEY_title;
		Page.pageURL = Page.KEY_URL;
		VoteRockItGlobal.sharedPage = null;
		set(User.class, "_instance", null);
		set(GetToKnowFragment.class, "cachedListGetToKnow", null);
		set(EventFragment.class, "cachedListEvent", null);
		MainActivity.sharedActivity = null;
		Session.setActiveSession(null);
		WebDialog.feed.clear();
		SocialAuthAdapter.friends.clear();
		SocialAuthAdapter.statuses.clear();
		SocialAuthAdapter.nextSignIn = null;
		// Background work runs as soon as it is started; what it posts runs when the test idles.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable command) {
				command.run();
			}
		});
	}

	static void set(Class<?> owner, String name, Object value) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Saves the object with the given keys and values, and gives it back. */
	static <T extends ParseObject> T save(T object, Object... keysAndValues) {
		for (int i = 0; i < keysAndValues.length; i += 2) {
			object.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		object.saveInBackground();
		return object;
	}

	/** The last activity that launch started, for tests that restart or recreate it. */
	static ActivityController<MainActivity> controller;

	static MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller.get();
	}

	/** Shows a screen and runs it up to the point where its queries have been asked. */
	static <T extends Fragment> T show(MainActivity activity, T fragment, boolean root) {
		activity.pushFragment(fragment, root);
		activity.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	static Fragment current(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_large);
	}

	/** A small PNG image of the given width and height, as bytes. */
	static byte[] png(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** The width of the bitmap an image view shows. */
	static int bitmapWidth(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	/** The drawable resource an image view was given, or 0. */
	static int drawableRes(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static int background(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Every text shown in a view and its children, joined by spaces. */
	static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String child = text(group.getChildAt(i));
				if (child.length() > 0) {
					sb.append(sb.length() > 0 ? " " : "").append(child);
				}
			}
		}
		return sb.toString();
	}

	/** The row view the list's adapter makes for a position. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The text of each row of a list, as its adapter makes them. */
	static List<String> rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			texts.add(text(row(list, i)));
		}
		return texts;
	}

	/** Taps a row the way the list does, through its item click listener. */
	static void clickItem(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
		idle();
	}
}
