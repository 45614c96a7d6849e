/*
 * Builds the polling place screen from shared state. It inflates the layout, sets the localized
 * title, and colours the title bar with the configured highlight colour, or the default when no
 * configuration is loaded. It then fills in the place text from the first stored Campaign. Without
 * a Campaign the place text keeps what the layout gives it.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvilio.voterockit.GoodluckEbeleJonathan.R;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.BaseFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.LocalizationManager;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;

/**
 * Where to vote: the Campaign's pollingPlace under a Polling Place title.
 */
public class PollingPlaceFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View vw = inflater.inflate(R.layout.fragment_polling_place, container, false);
		((TextView) vw.findViewById(R.id.textviewTitle)).setText(
				LocalizationManager.sharedLM().getLocalizatedString(getActivity(), R.string.PollingPlace));
		vw.findViewById(R.id.linearlayoutTitle).setBackgroundColor(Configuration.getHighlightColor());
		// While no Campaign is cached, each sharedObject call runs a new query. Once one is found,
		// the second call below returns the cached object.
		if (Campaign.sharedObject() != null) {
			((TextView) vw.findViewById(R.id.textviewPollingPlace)).setText(Campaign.sharedObject().getString("pollingPlace"));
		}
		return vw;
	}
}
