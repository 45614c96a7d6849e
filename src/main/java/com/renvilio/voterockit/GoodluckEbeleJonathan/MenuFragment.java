/*
 * Builds the side menu as a list of rows, each with a title and an icon, and reports each tap to
 * the host activity by title. onCreate appends one title and one drawable to two parallel lists
 * for every section that Configuration enables, in a fixed order, and then hands both lists to the
 * adapter. The adapter reads both lists at the same position, so they must stay the same length.
 * onAttach casts the host to OnMenuSelectedListener, and onListItemClick passes the tapped title
 * to it and greys the tapped row.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvilio.voterockit.GoodluckEbeleJonathan.common.LocalizationManager;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Page;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends ListFragment {

	public interface OnMenuSelectedListener {
        /** Called by MenuFragment when a menu item is selected */
        public void onMenuSelected(String title);
    }
	
	/**
	 * Row titles in the order they were added; onListItemClick looks up the tapped title here by
	 * position, so this list supplies the string sent to the listener.
	 */
	List<String> mtitles = new ArrayList<String>();
	List<Integer> micons = new ArrayList<Integer>();
	
	/**
	 * Assigned in onAttach; onListItemClick relies on it, which holds once the fragment is
	 * attached.
	 */
	OnMenuSelectedListener mCallback;
	
	/**
	 * Row count comes only from titles, so icons must have at least as many entries or getView
	 * will index past its end.
	 */
	private class MenuListItemAdapter extends BaseAdapter {
		private final Context context;
		private final List<String> titles;
		private final List<Integer> icons;
		
		public MenuListItemAdapter(Context context, List<String> titles, List<Integer> icons) {
			this.context = context;
			this.titles = titles;
			this.icons = icons;
		}
		
		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vw = convertView;
			// A new row is inflated only when there is no recycled view; a recycled row keeps its
			// child views and just gets new text and a new icon below.
			if (vw == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vw = inflater.inflate(R.layout.listitem_mainmenu, null);
			}
			TextView tvTitle = (TextView)vw.findViewById(R.id.menu_title);
			ImageView ivIcon = (ImageView)vw.findViewById(R.id.menu_icon);
			tvTitle.setText(titles.get(position));
			ivIcon.setImageResource(icons.get(position));
			return vw;
		}
	}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

		 	// Each enabled section adds its title and icon together, so the rows run Donate,
		 	// Events, Issues, News, Videos, Volunteer and then the web-view entry, with disabled
		 	// ones skipped. Example: with only Events and News enabled, Events is row 0 and News
		 	// is row 1.
		 	if (Configuration.showDonate) {
		 		mtitles.add(LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.Donate));
	            micons.add(R.drawable.icon_menu_donate);
		 	}
		 	if (Configuration.showEvents) {
		 		mtitles.add(LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.Events));
	            micons.add(R.drawable.icon_menu_events);
		 	}
		 	if (Configuration.showIssues) {
		 		mtitles.add(LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.Issues));
	            micons.add(R.drawable.icon_menu_issue);
		 	}
		 	if (Configuration.showNews) {
		 		mtitles.add(LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.News));
	            micons.add(R.drawable.icon_menu_news);
		 	}
		 	if (Configuration.showVideos) {
		 		mtitles.add(LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.Videos));
	            micons.add(R.drawable.icon_menu_video);
		 	}
		 	if (Configuration.showVolunteer) {
		 		mtitles.add(LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.Volunteer));
	            micons.add(R.drawable.icon_menu_volunteer);
		 	}
		 	// The web-view row takes its title from Page and reuses the Issues icon; the title is
		 	// read even when that row is not shown.
		 	String title = Page.getpageTitle();
		 	if (Configuration.showWebView) {
				mtitles.add(title);
				micons.add(R.drawable.icon_menu_issue);
		 	}
		 	
		 	// The adapter stores these same list references, so what it shows is exactly what
		 	// mtitles and micons hold.
		 	setListAdapter(new MenuListItemAdapter(this.getActivity(),mtitles,micons));
	 }
	 
	 @Override
	    public void onStart() {
	        super.onStart();

	        // When in two-pane layout, set the listview to highlight the selected list item
	        if (getFragmentManager().findFragmentById(R.id.fragment_container_large) != null) {
	            getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	        }
	 }
	 
	// Container Activity must implement this interface
	    @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        try {
	            // The cast fails at attach time with a message naming the activity, instead of
	            // failing at the first tap.
	            mCallback = (OnMenuSelectedListener) activity;
	        } catch (ClassCastException e) {
	            throw new ClassCastException(activity.toString()
	                    + " must implement OnMenuSelectedListener");
	        }   
	    }

	    @Override
	    public void onListItemClick(ListView l, View v, int position, long id) {
	        // Notify the parent activity of selected item
	        mCallback.onMenuSelected(mtitles.get(position));
	        
	        // The list's children are only the rows on screen, so the loop whitens each visible
	        // row, and the tapped row's child index is its adapter position minus the first
	        // visible position. Example: with position 3 first visible, a tap on position 5 greys
	        // child 2.
	        for (int dx = 0; dx < l.getChildCount(); dx++)
	        {
	        	getListView().getChildAt(dx).setBackgroundColor(Color.WHITE);
	        }
        	getListView().getChildAt(position - l.getFirstVisiblePosition()).setBackgroundColor(Color.LTGRAY);
	    }
}
