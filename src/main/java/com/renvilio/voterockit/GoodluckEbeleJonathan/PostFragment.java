/*
 * Lists published posts of one type under a header row and opens a post's detail when its row is
 * tapped. onActivityCreated maps mtype to a post type and starts a fetch on Post, which calls back
 * onGetFinished. That callback swaps in an adapter over the results and starts a background task.
 * The task collects each post's hero image into photos and refreshes the list after each one.
 * Until results arrive the adapter has no items and shows only a Loading header. The scroll
 * position and mtype go into the saved state and come back when the fragment is recreated.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvilio.voterockit.GoodluckEbeleJonathan.common.BaseFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.LocalizationManager;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.SimpleDialogShare;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostFragment extends BaseFragment implements Post.PostCallbackInterface {

	/**
	 * Found on the activity; if the layout lacks it, no fetch starts and results are ignored.
	 */
	ListView listViewPost;
	
	/**
	 * Results of the last fetch; while this is non-null, onActivityCreated reuses it and skips
	 * fetching.
	 */
	List<Post> cachedListPost = null;
	/**
	 * Hero images indexed like cachedListPost and filled in order by the background task; getView
	 * uses position minus one as the index because row 0 is the header.
	 */
	List<Bitmap> photos = null;
	/**
	 * Used in photos for any post whose hero image is null.
	 */
	Bitmap defaultBmp = null;
	
	PostListItemAdapter mAdapter = null;
	
	/**
	 * Must be set before onActivityCreated, which dereferences it to choose the post type. It is
	 * kept in the saved state, so a fragment that the system recreates gets it back.
	 */
	public String mtype = null;
	
	private static String saveKeyIndex = "PostFragment_index";
	private static String saveKeyTop = "PostFragment_top";
	private static String saveKeyType = "PostFragment_type";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		listViewPost = (ListView) getActivity().findViewById(R.id.listViewPost);
		defaultBmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_placeholder9);
		
		if (listViewPost != null) {
			// POSTTYPE_NONE fetches all published posts. A case-insensitive match with the localized
			// Issues title gives POSTTYPE_ISSUE, and Videos gives POSTTYPE_VIDEO.
			int posttype = Post.POSTTYPE_NONE;
			if (mtype.equalsIgnoreCase(LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.Issues))) {
				posttype = Post.POSTTYPE_ISSUE;
			} else if (mtype.equalsIgnoreCase(LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.Videos))) {
				posttype = Post.POSTTYPE_VIDEO;
			}
			// A fetch starts only when nothing is cached, and its result comes back to this
			// fragment through PostCallbackInterface.
			if (cachedListPost == null) {
				if (posttype > Post.POSTTYPE_NONE) {
					Post.getPublishedPostsOfType(posttype, this);
				} else {
					Post.getPublishedPostsWithCompletion(this);
				}
			}
			// While cachedListPost is still null, this adapter shows only the header titled
			// Loading until onGetFinished replaces it.
			mAdapter = new PostListItemAdapter(this.getActivity(), cachedListPost);
			listViewPost.setAdapter(mAdapter);
			
			// Restore the ListView's scroll position.
	        if (savedInstanceState != null) {
	        	// Restores the first visible row and its pixel offset saved by
	        	// onSaveInstanceState, falling back to the top when the keys are absent.
	        	int index = savedInstanceState.getInt(saveKeyIndex, 0);
	            int top = savedInstanceState.getInt(saveKeyTop, 0);
	            listViewPost.setSelectionFromTop(index, top);
	        }
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(saveKeyType, mtype);
		
		if (listViewPost != null) {
			// index is the first visible adapter position and top is that row's offset from the
			// list's top edge; with no child on screen, top is saved as 0.
			int index = listViewPost.getFirstVisiblePosition();
	        View v = listViewPost.getChildAt(0);
	        int top = (v == null) ? 0 : v.getTop();
	        outState.putInt(saveKeyIndex, index);
	        outState.putInt(saveKeyTop, top);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores mtype here so it is set before onActivityCreated reads it.
		if (savedInstanceState != null) {
			mtype = savedInstanceState.getString(saveKeyType);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_post, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	AsyncTask<Void, Void, Object> taskPhotoLoader = null;

    @Override
    public void onStop() {
        super.onStop();
        if (taskPhotoLoader != null) {
            // cancel(false) does not interrupt a running loop, but once the task is cancelled,
            // publishProgress no longer reaches onProgressUpdate and onPostExecute is skipped.
            taskPhotoLoader.cancel(false);
        }
    }
    
	@Override
	public void onGetFinished(List<Post> results, Error e) {
		if (listViewPost != null) {
			// A null result shows an empty list, and its header shows the type title rather than
			// Loading because items is then a non-null empty list.
			if (results == null) {
				mAdapter = new PostListItemAdapter(this.getActivity(), new ArrayList<Post>());
				listViewPost.setAdapter(mAdapter);
			} else {
				cachedListPost = results;
				mAdapter = new PostListItemAdapter(this.getActivity(), cachedListPost);
				listViewPost.setAdapter(mAdapter);
				// Each loaded image calls publishProgress, which runs onProgressUpdate on the UI
				// thread to redraw the rows, so pictures appear one at a time.
				taskPhotoLoader = new AsyncTask<Void, Void, Object>() {
					
					@Override
					protected void onPostExecute(Object result) {
						super.onPostExecute(result);
						// Cleared on completion so that onStop finds nothing to cancel.
						taskPhotoLoader = null;
					}
					
					@Override
					protected void onProgressUpdate(Void... values) {
						super.onProgressUpdate(values);
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
					}
					
					@Override
					protected Object doInBackground(Void... params) {
						// photos is replaced with a new list, which getView reads on the UI thread
						// while it fills. getView reads only indices already filled, and shows no
						// image on rows without a photo yet.
						photos = Collections.synchronizedList(new ArrayList<Bitmap>());
						for (Post post : cachedListPost)
				        {
				        	Bitmap bmp = post.getHeroImage();
				        	if (bmp == null) {
				        		photos.add(defaultBmp);
				        	} else {
				        		photos.add(bmp);
				        	}
				        	publishProgress();
				        }
						return null;
					}
				}.execute();
			}
		}
	}
	
	/**
	 * Row 0 is always the header and rows 1 to n map to items 0 to n-1. Example: three posts give
	 * a count of 4, and row 2 shows items.get(1).
	 */
	private class PostListItemAdapter extends BaseAdapter {
		private final Context context;
		private final List<Post> items;
		
		public PostListItemAdapter(Context context, List<Post> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			if (items == null) {
				// With no items yet, only the header row exists.
				return 1;
			} else {
				return (items.size() + 1);
			}
		}

		@Override
		public Object getItem(int position) {
			// Positions 1 through items.size() map to items.get(position - 1); position 0 and
			// positions past the end return null.
			if (position == 0 || position > items.size()) {
				return null;
			} else {
				return items.get(position - 1);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View vw = convertView;
	        // The header is inflated fresh each time and ignores convertView, since a recycled
	        // view may have the post-row layout.
	        if (position == 0) {
	        	LayoutInflater inflater = (LayoutInflater)context.getSystemService
	        		      (Context.LAYOUT_INFLATER_SERVICE);
	        	vw = inflater.inflate(R.layout.title_normal, null);
	        	TextView textviewTitle = (TextView)vw.findViewById(R.id.textviewTitle);
	        	String title;
	        	if (items == null) {
	        		title = LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.Loading);
	        	} else {
	        		// The header reads Loading while items is null, otherwise mtype, or the
	        		// localized News when mtype is null.
	        		if (mtype == null) {
	        			title = LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.News);
	        		} else {
	        			title = mtype;
	        		}
	        	}
	        	textviewTitle.setText(title);
	        	//Determine background color in code
		        LinearLayout linearlayoutTitle = (LinearLayout)vw.findViewById(R.id.linearlayoutTitle);
		        linearlayoutTitle.setBackgroundColor(Configuration.getHighlightColor());
	        }
	        else {
	        	Post pdata = items.get(position - 1);
	        	
	        	// A recycled view may be the header layout, which has no textviewPostTitle, so the
	        	// post row layout is inflated again in that case.
	        	if (vw == null || vw.findViewById(R.id.textviewPostTitle) == null) {
		            LayoutInflater inflater = (LayoutInflater)context.getSystemService
		              (Context.LAYOUT_INFLATER_SERVICE);
		            vw = inflater.inflate(R.layout.listitem_post, null);
	        	}
	        	
	            TextView tvTitle = (TextView)vw.findViewById(R.id.textviewPostTitle);
	            ImageView photo = (ImageView)vw.findViewById(R.id.imageviewPostHero);
	            ImageView imageviewPostType = (ImageView)vw.findViewById(R.id.imageviewPostType);
	            ImageButton imagebuttonPostShare = (ImageButton)vw.findViewById(R.id.imagebuttonPostShare);
	            
	            String title = pdata.getString("title");
	            // A post without a title shows an empty string, so a recycled row does not keep
	            // its old title.
	            if (title == null) {
	            	title = "";
	            }
	            tvTitle.setText(title);
	            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
	            
	            // Load photo
	            if (photos != null && photos.size() > position-1) {
	            	Bitmap bmp = photos.get(position-1);
	            	photo.setImageBitmap(bmp);
	            } else {
	            	photo.setImageDrawable(null);
	            }
	            
	            // Post Type Icon
	            int ptype = pdata.postType();
	            if (ptype == Post.POSTTYPE_ISSUE) {
	            	imageviewPostType.setImageResource(R.drawable.icon_issue);
	            } else if (ptype == Post.POSTTYPE_VIDEO) {
	            	imageviewPostType.setImageResource(R.drawable.icon_video);
	            } else {
	            	imageviewPostType.setImageResource(R.drawable.icon_news);
	            }
	            
	            // Tapping a row pushes a new PostDetailFragment for the post in the row's tag; the
	            // cast means the host must be a MainActivity.
	            View.OnClickListener clickListener = new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                	Post pdata = (Post)v.getTag();
		            	if (pdata != null) {
		            		PostDetailFragment newFragment = new PostDetailFragment();
		                    newFragment.postData = pdata;

		                    ((MainActivity)getActivity()).pushFragment(newFragment,false);
		            	}
	                }
	            };
	            // The tag is reset on every bind, so a recycled row opens the post it now shows.
	            vw.setTag(pdata);
	            vw.setOnClickListener(clickListener);
	            
	            View.OnClickListener clickShareListener = new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                	Post pdata = (Post)v.getTag();
		            	SimpleDialogShare dialog = new SimpleDialogShare(getActivity(), pdata);
	                    dialog.show();
	                }
	            };
	            imagebuttonPostShare.setTag(pdata);
	            imagebuttonPostShare.setOnClickListener(clickShareListener);
	        }
	        return vw;
	 	}
	}
}
