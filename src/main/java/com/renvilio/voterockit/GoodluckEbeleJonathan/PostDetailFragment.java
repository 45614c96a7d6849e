/*
 * Shows one post in full: its title, date, HTML body, hero image, a type icon, a share button and,
 * for videos, a play button. The caller sets postData before the fragment starts. onStart then
 * finds each view through the activity and fills it, and does nothing when postData is null. The
 * share button opens SimpleDialogShare for the post. The play button checks connectivity and then
 * hands the post to MainActivity through playVideo.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvilio.voterockit.GoodluckEbeleJonathan.common.BaseFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.LocalizationManager;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.SimpleDialogShare;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Post;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PostDetailFragment extends BaseFragment {
	
	/**
	 * Set by the caller, for example by a row click in PostFragment, before the fragment starts;
	 * onStart reads it.
	 */
	public Post postData = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_post_detail, container,
				false);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (postData != null) {
			
			// PHOTO
			ImageView imageviewPostDetailPhoto = (ImageView) getActivity().findViewById(R.id.imageviewPostDetailPhoto);
			// Views are looked up on the activity rather than on this fragment's own view. Each
			// text view and the photo view are filled only if found, and a missing hero image
			// leaves the layout's own image in place.
			if (imageviewPostDetailPhoto != null) {
				Bitmap bmp = postData.getHeroImage();
				if (bmp != null) {
					imageviewPostDetailPhoto.setImageBitmap(bmp);
				}
			}
			
			// TEXT
			TextView textviewPostDetailTitle = (TextView) getActivity().findViewById(R.id.textviewPostDetailTitle);
			if (textviewPostDetailTitle != null) {
				textviewPostDetailTitle.setText(postData.getString("title"));
			}
			TextView textviewPostDetailDate = (TextView) getActivity().findViewById(R.id.textviewPostDetailDate);
			if (textviewPostDetailDate != null) {				
				// The pattern gives the full English month name, a two-digit day and a four-digit
				// year.
				Date dt = (Date)postData.get("publishDate");
				SimpleDateFormat df = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
				textviewPostDetailDate.setText(df.format(dt));
			}
			TextView textviewPostDetailBody = (TextView) getActivity().findViewById(R.id.textviewPostDetailBody);
			if (textviewPostDetailBody != null) {
				textviewPostDetailBody.setText(postData.getString("body"));
				// Html.fromHtml turns the body's tags into styled spans, so the text shows
				// formatting instead of raw markup; this result is what stays on screen.
				textviewPostDetailBody.setText(enableHtmlTags(postData.getString("body")));
			}
			TextView tvFooter = (TextView) getActivity().findViewById(R.id.textviewGettoknowFooter);
			// The footer needs both the view and the shared Campaign, and without a candidate name
			// it keeps its layout text. With a name it shows the localized PaidFor string, a
			// space, and then the name.
			if (tvFooter != null && Campaign.sharedObject() != null) {
				String name = Campaign.sharedObject().getString("candidateName");
				if (name != null) {
					tvFooter.setText(String.format("%s %s", 
							LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.PaidFor), name));
				}
			}
			
			// ICON
			ImageView imageviewPostDetailType = (ImageView) getActivity().findViewById(R.id.imageviewPostDetailType);
			// Share
			ImageButton imagebuttonPostDetailShare = (ImageButton) getActivity().findViewById(R.id.imagebuttonPostDetailShare);
			// An issue shows the issue icon and a video the video icon; any other type shows the news
			// icon. The list rows in PostFragment use the same mapping.
			int ptype = postData.postType();
			// Unlike the views above, the type icon, the share button and the play button are used
			// without a null check, so the layout must provide them.
			if (ptype == Post.POSTTYPE_ISSUE) {
				imageviewPostDetailType.setImageResource(R.drawable.icon_issue);
			} else if (ptype == Post.POSTTYPE_VIDEO) {
				imageviewPostDetailType.setImageResource(R.drawable.icon_video);
			} else {
				imageviewPostDetailType.setImageResource(R.drawable.icon_news);
			}
			// The post travels on the button's tag, and the click handler reads it back from the
			// clicked view instead of capturing postData.
			imagebuttonPostDetailShare.setTag(postData);
			imagebuttonPostDetailShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Post pdata = (Post)v.getTag();
                    SimpleDialogShare dialog = new SimpleDialogShare(getActivity(), pdata);
                    dialog.show();
                }
            });
			
			// PLAY
			ImageButton imagebuttonPostDetailPlay = (ImageButton) getActivity().findViewById(R.id.imagebuttonPostDetailPlay);
			// The play button appears only for a video. Other types use GONE, so the button takes
			// no space.
			if (ptype == Post.POSTTYPE_VIDEO) {
				imagebuttonPostDetailPlay.setVisibility(View.VISIBLE);
				imagebuttonPostDetailPlay.setTag(postData);
				imagebuttonPostDetailPlay.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                	// Connectivity is checked at tap time, not when the button is set up; when
	                	// no connected network is found, a long toast is shown and nothing plays.
	                	if (isNetworkAvailable()) {
			                Post pdata = (Post)v.getTag();
			                playVideo(pdata);
	                	} else {
	                		Toast toast = Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG);
	                		toast.show();
	                	}
	                }
	            });
			} else {
				imagebuttonPostDetailPlay.setVisibility(View.GONE);
			}
		}
	}
	
	void playVideo(Post pdata) {
        // Only non-null video posts are passed on to MainActivity.sharedActivity.
        if (pdata != null && pdata.postType() == Post.POSTTYPE_VIDEO) {
        	MainActivity.sharedActivity.playPostVideo(pdata);
        }
    }
	
	/**
	 * Returns true only when an active network exists and reports itself connected; a null active
	 * network gives false.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * Parses the HTML and keeps only its plain text, dropping the tags; enableHtmlTags keeps the
	 * styling as spans instead.
	 */
	public String stripHtmlTags(String html) {
		return Html.fromHtml(html).toString();
	}
	
	public Spanned enableHtmlTags(String html) {
		return Html.fromHtml(html);
	}
}
