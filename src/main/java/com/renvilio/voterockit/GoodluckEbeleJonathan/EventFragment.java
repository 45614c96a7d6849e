/*
 * Lists active events in a ListView, with each row drawn as a coloured card showing month, day,
 * weekday, title and short description. onStart finds the views through the activity, shows the
 * static cache at once, and requests active events with itself as the callback. When the cache is
 * empty, the list shows a single loading row. onGetFinished stores the results in that cache,
 * which every instance shares, and rebuilds the adapter. Tapping a row pushes an
 * EventDetailFragment for that event.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvilio.voterockit.GoodluckEbeleJonathan.common.BaseFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.LocalizationManager;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Event;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventFragment extends BaseFragment implements Event.EventCallbackInterface {

	ImageView ivIcon;
	ListView listViewEvent;		
	TextView txtViewMessage;
	
	
	// [table colors]
	static final String[] mcolors = new String[] { "#318fbf", "#30bf88", "#c862ff", "#ccae4f", "#cf4848" };

	
	// [data] - CACHE
	static List<Event> cachedListEvent = null;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_event, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();

		// These lookups go through the activity rather than the inflated view, so the fragment's
		// layout must already be attached when onStart runs.
		listViewEvent = (ListView)getActivity().findViewById(R.id.listViewEvent);
		txtViewMessage = (TextView)getActivity().findViewById(R.id.textMessage);
		ivIcon= (ImageView)getActivity().findViewById(R.id.imageView1);
		ivIcon.setVisibility(View.VISIBLE);
		Log.v("listViewEvent:",""+listViewEvent);
		if (listViewEvent != null) {
			
			// The adapter below is built from the cache as it stands now; the results of this
			// request replace it in onGetFinished.
			Event.getActiveEvents(this);
			listViewEvent.setAdapter(new EventListItemAdapter(getActivity(),cachedListEvent));
			
			listViewEvent.setClickable(true);			
			listViewEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				  @Override
				  public void onItemClick(AdapterView<?> adapter, View view, int position, long l) {
					  // While no list is loaded, the one row's getItem returns null and
					  // goEventDetail ignores null, so tapping the loading row does nothing.
					  goEventDetail((Event)listViewEvent.getAdapter().getItem(position));
				  }
				});
			
		}
		else
		{
			
			txtViewMessage.setVisibility(View.VISIBLE);
			ivIcon.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The event is passed through the public field before the push because EventDetailFragment
	 * reads it in onStart.
	 */
	void goEventDetail(Event event) {
		if (event != null) {
			// Create new fragment and transaction
			EventDetailFragment newFragment = new EventDetailFragment();
			newFragment.event = event;
			
			((MainActivity)getActivity()).pushFragment(newFragment, false);
		}
	}			

	/**
	 * A null result hides the list and shows the message, and a later list shows the list again;
	 * the error argument is not read.
	 */
	public void onGetFinished(List<Event> results, Error e) {
		// Saved in the static cache first, so later onStart calls reuse these results without
		// waiting.
		cachedListEvent = results;
		listViewEvent.setAdapter(new EventListItemAdapter(getActivity(),cachedListEvent));
		
		if(cachedListEvent!=null)
		{
			listViewEvent.setAdapter(new EventListItemAdapter(getActivity(),cachedListEvent));
			listViewEvent.setVisibility(View.VISIBLE);
			txtViewMessage.setVisibility(View.INVISIBLE);
			ivIcon.setVisibility(View.INVISIBLE);
		}
		else
		{	
			listViewEvent.setVisibility(View.GONE);
			txtViewMessage.setVisibility(View.VISIBLE);
			ivIcon.setVisibility(View.VISIBLE);
			txtViewMessage.setVisibility(View.VISIBLE);
		}	
	}	
	// [listview adapter] ---------

		private class EventListItemAdapter extends BaseAdapter {
			private final Context context;
			private final List<Event> items;

			public EventListItemAdapter(Context context, List<Event> items) {
				this.context = context;
				this.items = items;
			}

			@Override
			public int getCount() {
				// A null list still reports one row so the loading placeholder is drawn; an empty
				// list reports zero rows and shows nothing.
				return (items == null ? 1 : items.size());
			}

			@Override
			public Object getItem(int position) {
				return (items == null ? null : items.get(position));
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View vw = null;

				// The placeholder is inflated anew on every call; convertView is not used on this
				// branch.
				if (items == null) {
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vw = inflater.inflate(R.layout.title_normal,null);
					TextView tvTitle = (TextView)vw.findViewById(R.id.textviewTitle);
					tvTitle.setText(LocalizationManager.sharedLM().getLocalizatedString(getActivity(),R.string.Loading_Events));
					
					LinearLayout linearlayoutTitle = (LinearLayout)vw.findViewById(R.id.linearlayoutTitle);
					linearlayoutTitle.setBackgroundColor(Configuration.getHighlightColor());
				}
				else{

					
					// Recycled views are reused only on the event branch. Every child view is
					// looked up and set again, because a recycled row may have shown a different
					// position.
					vw = convertView;
					if (vw == null) {
						LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						vw = inflater.inflate(R.layout.listitem_event, null);
					}

					LinearLayout bg = (LinearLayout)vw.findViewById(R.id.linearlayoutEventCellBg);
					TextView textviewEventMonth = (TextView)vw.findViewById(R.id.textviewEventMonth);
					TextView textviewEventDay = (TextView)vw.findViewById(R.id.textviewEventDay);
					TextView textviewEventWeek = (TextView)vw.findViewById(R.id.textviewEventWeek);
					TextView textviewEventTitle = (TextView)vw.findViewById(R.id.textviewEventTitle);
					TextView textviewEventSubtitle = (TextView)vw.findViewById(R.id.textviewEventSubtitle);
					
					// [set bgcolor]
					bg.setBackgroundColor(Color.parseColor(mcolors[position % mcolors.length]));

					Event edata = items.get(position);
					
					textviewEventTitle.setText(edata.getString("title"));
					textviewEventSubtitle.setText(edata.getString("shortDescription"));
					
					// For a start on Thursday 5 March, the three cells read "Mar", "05" and "Thu".
					Date dt = (Date)edata.get("startDate");
					SimpleDateFormat df = new SimpleDateFormat("MMM",Locale.US);
					textviewEventMonth.setText(df.format(dt));
					
					SimpleDateFormat df1 = new SimpleDateFormat("dd",Locale.US);
					textviewEventDay.setText(df1.format(dt));

					SimpleDateFormat df2 = new SimpleDateFormat("EEE",Locale.US);
					textviewEventWeek.setText(df2.format(dt));
					
				}
				return vw;
			}		
		}		
	
}
