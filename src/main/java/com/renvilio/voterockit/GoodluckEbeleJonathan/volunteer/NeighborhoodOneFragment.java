/*
 * Shows three checkboxes for one neighbor's vote status, exactly one of them checked, and keeps
 * the Neighbor record in step with them. onCreateView reads the current status from the neighbor.
 * Each click stores the clicked box's tag as the new status. Both paths then run resetCheckBoxes,
 * which checks only the matching box and saves the record in the background. The neighbor field
 * must be assigned before the view is created.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.renvilio.voterockit.GoodluckEbeleJonathan.R;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.BaseFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Neighbor;

public class NeighborhoodOneFragment extends BaseFragment {

	/**
	 * These values double as the checkbox tags, so a click maps a box straight to a status.
	 */
	static final int VOTING_FOR_THIS = 1;
	static final int VOTING_UNDECIDED = 2;
	static final int VOTING_FOR_OTHER = 3;
	
    CheckBox checkboxNeighborOne1;
    CheckBox checkboxNeighborOne2;
    CheckBox checkboxNeighborOne3;
    /**
     * Starts undecided, but onCreateView overwrites it from the neighbor before any box is shown.
     */
    int voting4who = VOTING_UNDECIDED;
	public Neighbor neighbor;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vw = inflater.inflate(R.layout.fragment_volunteer_neighborhood_one, container, false);
        checkboxNeighborOne1 = (CheckBox)vw.findViewById(R.id.checkboxNeighborOne1);
        checkboxNeighborOne2 = (CheckBox)vw.findViewById(R.id.checkboxNeighborOne2);
        checkboxNeighborOne3 = (CheckBox)vw.findViewById(R.id.checkboxNeighborOne3);
        
        checkOnClickListener chkListener = new checkOnClickListener();
        checkboxNeighborOne1.setOnClickListener(chkListener);
        checkboxNeighborOne1.setTag(new Integer(VOTING_FOR_THIS));
        checkboxNeighborOne2.setOnClickListener(chkListener);
        checkboxNeighborOne2.setTag(new Integer(VOTING_UNDECIDED));
        checkboxNeighborOne3.setOnClickListener(chkListener);
        checkboxNeighborOne3.setTag(new Integer(VOTING_FOR_OTHER));
        // The neighbor must already be set here, or this throws a NullPointerException.
        voting4who = neighbor.neighorVoteStatus();
        resetCheckBoxes();
        
        return vw;
    }
    
    /**
     * Only one comparison can be true, so at most one box stays checked; for example, 3 checks
     * only the third box, and a stored value outside 1 to 3 leaves all three unchecked. This also
     * runs on every view creation, so opening the screen saves the neighbor even when nothing
     * changed.
     */
    void resetCheckBoxes() {
        checkboxNeighborOne1.setChecked(voting4who == VOTING_FOR_THIS);
        checkboxNeighborOne2.setChecked(voting4who == VOTING_UNDECIDED);
        checkboxNeighborOne3.setChecked(voting4who == VOTING_FOR_OTHER);
        neighbor.setNeighorVoteStatus(voting4who);
        neighbor.saveInBackground();
    }
    
    private class checkOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View clickedView) {
            // Clicking a box toggles it first, but resetCheckBoxes then checks it again, so
            // clicking the already-checked box keeps it checked.
            voting4who = (Integer)clickedView.getTag();
            resetCheckBoxes();
        }        
    }
}
