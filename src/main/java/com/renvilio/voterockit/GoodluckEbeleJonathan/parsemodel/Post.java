/*
 * Models a Parse "Post" and fetches lists of posts. Type and status are strings in the row, which
 * this class maps to int codes in both directions. The query helpers send the query off the
 * calling thread and report through PostCallbackInterface with either a list or an Error. The
 * share methods pass the post to MainActivity.sharedActivity, and the hero image is downloaded and
 * decoded on first request, then cached on the instance.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.renvilio.voterockit.GoodluckEbeleJonathan.MainActivity;
import com.parse.FindCallback;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

@ParseClassName("Post")
public class Post extends ParseObject {
	/**
	 * Codes that getPublishedPostsOfType turns into "type" strings and that postType() reads back.
	 */
	public final static int POSTTYPE_NONE = 0;
	public final static int POSTTYPE_VIDEO = 1;
	public final static int POSTTYPE_BLOG = 2;
	public final static int POSTTYPE_ARTICLE = 3;
	public final static int POSTTYPE_ISSUE = 4;
	
	public final static int POSTSTATUS_NONE = 0;
	public final static int POSTSTATUS_PUBLISHED = 1;
	public final static int POSTSTATUS_UNPUBLISHED = 3;
	
	private String img;
	/**
	 * Decoded hero bitmap, filled on the first successful getHeroImage call.
	 */
	private Bitmap imageHero = null;
	

	public static final String KEY_title = "title";
	public static final String KEY_type = "type";
	public static final String KEY_author = "author";
	public static final String KEY_body = "body";
	public static final String KEY_hero = "hero";
	public static final String KEY_shortDescription = "shortDescription";
	public static final String KEY_publishDate = "publishDate";
	public static final String KEY_shareEnabled = "shareEnabled";
	public static final String KEY_video = "video";
	public static final String KEY_link = "link";
	public static final String KEY_status = "status";

	public static void getPublishedPostsOfType(int postType,
			final PostCallbackInterface completion) {
		// A null completion means no query is sent at all.
		if (null != completion) {
			String postTypeString = "";
			switch (postType) {
			case Post.POSTTYPE_VIDEO:
				postTypeString = "video";
				break;
			case Post.POSTTYPE_BLOG:
				postTypeString = "blog";
				break;
			case Post.POSTTYPE_ISSUE:
				postTypeString = "issue";
				break;
			case Post.POSTTYPE_ARTICLE:
			// Article and any unknown code both query "article"; for example, POSTTYPE_NONE (0)
			// returns article posts.
			default:
				postTypeString = "article";
				break;
			}
			ParseQuery<Post> query = ParseQuery.getQuery(Post.class);
			// Only the type is filtered, so unpublished posts of that type are included.
			query.whereEqualTo("type", postTypeString);

			// The callback runs when the background query finishes; on failure the caller gets a
			// null list and a new Error, and the Parse message is only logged.
			query.findInBackground(new FindCallback<Post>() {
				@Override
				public void done(List<Post> results, ParseException e) {
					if (e == null) {
						if (null != completion) {
							completion.onGetFinished(results,
									null);
						}
					} else {
						Log.d("getPublishedPostsOfType",
								"Error: " + e.getMessage());
						if (null != completion) {
							completion.onGetFinished(null, new Error());
						}
					}
				}
			});
		}
	}

	public static void getPublishedPostsWithCompletion(
			final PostCallbackInterface completion) {

		if (null != completion) {
			ParseQuery<Post> query = ParseQuery.getQuery(Post.class);
			// Filters on the exact string "published" for any type, whereas publishStatus()
			// ignores case.
			query.whereEqualTo("status", "published");

			query.findInBackground(new FindCallback<Post>() {
				@Override
				public void done(List<Post> results, ParseException e) {
					if (e == null) {
						if (null != completion) {
							completion.onGetFinished(results,
									null);
						}
					} else {
						Log.d("getPublishedPostsWithCompletion",
								"Error: " + e.getMessage());
						if (null != completion) {
							completion.onGetFinished(null, new Error());
						}
					}
				}

			});

		}
	}

	/**
	 * On success postList may be empty and error is null; on failure postList is null.
	 */
	public interface PostCallbackInterface {
		void onGetFinished(List<Post> postList, Error error);
	}

	/**
	 * Each share method does nothing when no MainActivity instance is registered.
	 */
	public void shareOnTwitter() {
		if (null != MainActivity.sharedActivity)
			MainActivity.sharedActivity.shareOnTwitter(this);

	}

	public void shareByEmail() {
		if (null != MainActivity.sharedActivity)
			MainActivity.sharedActivity.shareOnEmail(this);

	}

	public void shareOnFacebook() {
		if (null != MainActivity.sharedActivity)
			MainActivity.sharedActivity.shareOnFacebook(this);

	}

	public int publishStatus() {
		// The comparison ignores case, and any other status string, or none, gives POSTSTATUS_NONE.
		return "published".equalsIgnoreCase((String) get(Post.KEY_status)) ? POSTSTATUS_PUBLISHED
				: "unpublished"
						.equalsIgnoreCase((String) get(Post.KEY_status)) ? POSTSTATUS_UNPUBLISHED
						: POSTSTATUS_NONE;

	}

	public int postType() {
		// Unknown or missing type strings give POSTTYPE_NONE, whereas the type query falls back to
		// "article".
		return "article".equalsIgnoreCase((String) get(Post.KEY_type)) ? Post.POSTTYPE_ARTICLE
				: "video".equalsIgnoreCase((String) get(Post.KEY_type)) ? Post.POSTTYPE_VIDEO
						: "issue"
								.equalsIgnoreCase((String) get(Post.KEY_type)) ? Post.POSTTYPE_ISSUE
								: "blog"
										.equalsIgnoreCase((String) get(Post.KEY_type)) ? Post.POSTTYPE_BLOG
										: Post.POSTTYPE_NONE;
	}

	/**
	 * getData() downloads on the calling thread; after a ParseException, or a null from
	 * decodeByteArray on undecodable bytes, nothing is cached and the next call downloads again.
	 */
	public Bitmap getHeroImage() {
		if (null == this.imageHero) {
			ParseFile pf = getParseFile(KEY_hero);
			if (null == pf) {
				return null;
			} else {
				try {
					byte[] dt = pf.getData();

					imageHero = BitmapFactory.decodeByteArray(dt, 0, dt.length);

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}

		return this.imageHero;

	}

	@SuppressWarnings("static-access")
	public String getImage() {

		if (null == this.imageHero) {
			ParseFile pf = getParseFile(KEY_hero);
			if (null == pf) {
				return null;

			}

			Log.d("BRX LOG imageUri==", (getParseFile(KEY_hero)).toString());

		}
		return this.img;

	}

}
