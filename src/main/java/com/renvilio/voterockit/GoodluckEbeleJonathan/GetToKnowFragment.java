package com.renvilio.voterockit.GoodluckEbeleJonathan;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilio.voterockit.GoodluckEbeleJonathan.common.BaseFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.LocalizationManager;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.SimpleDialogShare;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Post;

import java.io.ByteArrayOutputStream;
import java.util.List;

//INTERNATIONALIZATION
//Strings: 0 ; Title ; "I'm voting for"; "Paid for by ..."
public class GetToKnowFragment extends BaseFragment implements Post.PostCallbackInterface {

	/**
	 * Bundle keys for the first visible row index and that row's pixel offset.
	 */
	private static String saveKeyIndex = "GetToKnowFragment_index";
	private static String saveKeyTop = "GetToKnowFragment_top";
	
	ImageView imageGetToKnow;
	ListView listViewGetToKnow;

	// [data] - CACHE
	static List<Post> cachedListGetToKnow = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		imageGetToKnow = (ImageView)getActivity().findViewById(R.id.imageGetToKnow);
		// Falls back to a bundled placeholder when the configuration holds no photo.
		if (Configuration.getGetToKnowPhoto() == null)
			imageGetToKnow.setImageResource(R.drawable.bg_placeholder9);
		else
			imageGetToKnow.setImageBitmap(Configuration.getGetToKnowPhoto());
		
		listViewGetToKnow = (ListView)getActivity().findViewById(R.id.listViewGetToKnow);
		if (listViewGetToKnow != null) {
			// The cache is served when present; otherwise issue posts are requested and only
			// the fixed rows show until they arrive.
			List<Post> pdatas = cachedListGetToKnow;
			if (pdatas == null) {
				// GET
				Post.getPublishedPostsOfType(Post.POSTTYPE_ISSUE,this);
			}
			listViewGetToKnow.setAdapter(new GetToKnowListItemAdapter(getActivity(),pdatas));
			
			if (savedInstanceState != null) {
				int index = savedInstanceState.getInt(saveKeyIndex, 0);
				int top = savedInstanceState.getInt(saveKeyTop, 0);
				// Restores what onSaveInstanceState wrote. With index 4 and top -30, the fifth row
				// sits 30 pixels above the list's top edge, as before. Missing keys default to 0,
				// the start of the list.
				listViewGetToKnow.setSelectionFromTop(index, top);
			}	
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (listViewGetToKnow != null) {
			int index = listViewGetToKnow.getFirstVisiblePosition();
			// child views are indexed relative to the first visible row
			View v = listViewGetToKnow.getChildAt(0);
			// The offset is negative when the first row is partly scrolled off. With no child
			// views yet, it is stored as 0.
			int top = (v == null) ? 0 : v.getTop();
			outState.putInt(saveKeyIndex, index);
			outState.putInt(saveKeyTop, top);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gettoknow, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		
		//Hide back button
		ImageButton back = (ImageButton)getActivity().findViewById(R.id.imageButtonBack);
		// The back button lives in the activity's layout and may be absent, hence the null check.
		if(back != null)
				back.setVisibility(View.GONE);
	}
	
	public void onGetFinished(List<Post> results, Error e) {
		// Only a successful result is used; on error the adapter keeps the fixed rows and any
		// earlier cache. results.size() is called, so results must be non-null whenever e is null.
		if (e == null) {
			Log.d("zzzDebug", String.format("Post result --- %d ---",results.size()));
			if (listViewGetToKnow != null) {
				// The cache is updated only while the list view exists, so results that arrive
				// without it are dropped.
				cachedListGetToKnow = results;
				listViewGetToKnow.setAdapter(new GetToKnowListItemAdapter(getActivity(),cachedListGetToKnow));				
			}
		}
	}
	
	//convert bitmap to string
	public String BitMapToString(Bitmap bitmap)
	{
		ByteArrayOutputStream baos=new  ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT output includes
		// line breaks.
		bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
		byte [] b=baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}
	
	
	// [listview adapter] ---------

	private class GetToKnowListItemAdapter extends BaseAdapter {
		private final Context context;
		private final List<Post> items;

		public GetToKnowListItemAdapter(Context context, List<Post> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return (items == null ? 3 : 3 + items.size());  // 3 extra rows [candidate photo, "...voting for", footer]
		}

		@Override
		public Object getItem(int position) {
			// Positions 0 and 1 and the last position hold no data, and post rows are shifted by
			// two. With 4 posts, the count is 7: positions 2 to 5 map to items 0 to 3, and 6 is
			// the footer. With a null list the footer is position 2, so items.get is never
			// reached.
			return ((position < 2 || position == getCount() - 1) ? null : items.get(position - 2));
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// vw starts null and convertView is never read, so each branch inflates a new view on
			// every call and the null checks below always pass.
			View vw = null;

			if (position == 0) {
				// ROW 0
				// CANDIDATE photo 
				if (vw == null) {
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vw = inflater.inflate(R.layout.listitem_gettoknow_0,null);
				}
			}
			else if (position == 1) {
				// ROW 1
				// I'm voting for ...
				if (vw == null) {
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vw = inflater.inflate(R.layout.listitem_gettoknow_1,null);
				}
				TextView tvTitle = (TextView)vw.findViewById(R.id.textviewGettoknowVote_0);
				// The text is replaced only when the shared campaign and its candidateName both
				// exist; otherwise the layout's own text stays.
				if (Campaign.sharedObject() != null) {
					String name = Campaign.sharedObject().getString("candidateName");
					if (name != null) {
						tvTitle.setText(String.format("%s %s",LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.I_voting_for),
										Campaign.sharedObject().getString("candidateName")));
					}
				}
				
				RelativeLayout relativelayoutVotingForBg = (RelativeLayout)vw.findViewById(R.id.relativelayoutVotingForBg);
				relativelayoutVotingForBg.setBackgroundColor(Configuration.getMainColor());
				
				ImageButton buttonVotingFor = (ImageButton)vw.findViewById(R.id.buttonVotingFor);
				buttonVotingFor.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//Show Volunteer fragment when click I'm voting for
						VolunteerFragment newFragment = new VolunteerFragment();
						((MainActivity)getActivity()).pushFragment(newFragment, true);
					}
				});
			}
			// LAST position
			else if (position == getCount() - 1) {
				if (vw == null) {
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vw = inflater.inflate(R.layout.listitem_gettoknow_footer,null);
				}
				TextView tvTitle = (TextView)vw.findViewById(R.id.textviewGettoknowFooter);
				if (Campaign.sharedObject() != null) {
					String name = Campaign.sharedObject().getString("candidateName");
					if (name != null) {
						tvTitle.setText(String.format("%s %s",LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.PaidFor),name));
					}
				}
			}
			else {
				// POST items
				Post pdata = (Post)getItem(position);
				
				if (vw == null) {
						LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						vw = inflater.inflate(R.layout.listitem_gettoknow, null);
				}
				TextView tvTitle = (TextView)vw.findViewById(R.id.textviewGettoknowTitle);
		
				TextView tvDescr = (TextView)vw.findViewById(R.id.textviewGettoknowDescription);
				ImageView photo = (ImageView)vw.findViewById(R.id.imageviewGettoknowHero);
				ImageButton imagebuttonGettoknowShare = (ImageButton)vw.findViewById(R.id.imagebuttonGettoknowShare);
		
				tvTitle.setText(pdata.getString("title"));
				tvDescr.setText(pdata.getString("shortDescription"));
		
				// The hero image is set only when available; since the view is fresh, a missing
				// image leaves the layout's default.
				Bitmap bmp = pdata.getHeroImage(); 
				if (bmp != null)
					photo.setImageBitmap(bmp);
		
				// The post rides on the view's tag and is read back in the listener, so a click
				// opens the post bound to this row.
				vw.setTag(pdata);						
				vw.setOnClickListener(new View.OnClickListener() {			
					public void onClick(View v) {
						Post pdata = (Post)v.getTag();
						if (pdata != null) {
							// Create new fragment and transaction
							PostDetailFragment newFragment = new PostDetailFragment();
							newFragment.postData = pdata;
							
							((MainActivity)getActivity()).pushFragment(newFragment, false);
						}
					}
				});
				imagebuttonGettoknowShare.setTag(pdata);	
				imagebuttonGettoknowShare.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						Post pdata = (Post)view.getTag();
						// The dialog receives the post from the button's tag, set just above.
						SimpleDialogShare dialog = new SimpleDialogShare(getActivity(), pdata);
						dialog.show();
					}
				});
			}
			return vw;
		}
	}
}
