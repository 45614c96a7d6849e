/*
 * Binds contact beans to list rows. A recycled row view is reused as is, and a new one is inflated
 * from the row layout given to the constructor only when none is passed in. Each row then gets the
 * contact's name in its textviewVolunteerCell.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvilio.voterockit.GoodluckEbeleJonathan.R;

import java.util.List;

/**
 * Shows each contact's name in the row layout's textviewVolunteerCell.
 */
public class ContanctAdapter extends ArrayAdapter<ContactBean> {
	private final int rowLayout;

	public ContanctAdapter(Context context, int rowLayout, List<ContactBean> items) {
		super(context, rowLayout, items);
		this.rowLayout = rowLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vw = convertView;
		if (vw == null) {
			// Inflated with no parent, so the row is not attached to the list here; the list
			// attaches it itself.
			vw = LayoutInflater.from(getContext()).inflate(rowLayout, null);
		}
		((TextView) vw.findViewById(R.id.textviewVolunteerCell)).setText(getItem(position).getName());
		return vw;
	}
}
