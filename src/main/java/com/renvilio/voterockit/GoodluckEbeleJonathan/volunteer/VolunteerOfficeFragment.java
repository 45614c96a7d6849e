/*
 * Lets a visitor volunteer by entering a name, email and phone below an embedded map, then hands
 * an email to the main activity to send to the campaign's contact address. onCreateView builds the
 * map, finds the three fields and wires the submit button to onSubmit, which formats the message
 * body from the fields. The resume, pause and destroy callbacks all dereference mapView. They
 * therefore depend on onCreateView having run first.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan.volunteer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.renvilio.voterockit.GoodluckEbeleJonathan.MainActivity;
import com.renvilio.voterockit.GoodluckEbeleJonathan.R;
import com.renvilio.voterockit.GoodluckEbeleJonathan.common.BaseFragment;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;

public class VolunteerOfficeFragment extends BaseFragment {
	
    EditText edittextOfficeName;
    EditText edittextOfficeEmail;
    EditText edittextOfficePhone;
    
    GoogleMap map;
    MapView mapView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_volunteer_office, container, false);
        mapView = (MapView)view.findViewById(R.id.mapviewVolunteerOffice);
        // The MapView needs its own onCreate with the saved state before getMap or the later
        // lifecycle forwards are used.
        mapView.onCreate(savedInstanceState);
        // getMap can return null when no map is available, so the location settings are applied
        // only when a map exists; the form still works without one.
        map = mapView.getMap();
        if (map != null) {
        	map.getUiSettings().setMyLocationButtonEnabled(false);    	
        	// Shows the user's location on the map while hiding the built-in button that recentres
        	// on it.
        	map.setMyLocationEnabled(true);
        }
        
        edittextOfficeName = ((EditText)view.findViewById(R.id.edittextOfficeName));
        edittextOfficeEmail = ((EditText)view.findViewById(R.id.edittextOfficeEmail));
        edittextOfficePhone = ((EditText)view.findViewById(R.id.edittextOfficePhone));
        
        Button btn = (Button)view.findViewById(R.id.buttonOfficeSubmit);
        btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSubmit();
			}
		});
        
        return view;
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    // The MapView gets the fragment's resume, pause and destroy as well.
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
    
    @Override
    public void onPause() {
        // Pause is forwarded before the fragment's own pause, the reverse of the order used in
        // onResume.
        mapView.onPause();
        super.onPause();
    }
    
    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
    
    void onSubmit() {
    	// The name fills two placeholders, the opening sentence and the Name line, so "Ada" gives
    	// "Ada has offered to help…" followed by "Name: Ada".
    	String emailBody = String.format("%s has offered to help the campaign. Here is their contact information:\nName: %s\nEmail Address: %s\nPhone: %s\n\nThanks!",
    			edittextOfficeName.getText().toString(),
    			edittextOfficeName.getText().toString(),
    			edittextOfficeEmail.getText().toString(),
    			edittextOfficePhone.getText().toString());
    	String addr = Campaign.sharedObject().getString("contactEmail");
    	// A missing contactEmail becomes an empty string, so the recipient array passed to
    	// sendEmail never holds null.
    	if (addr == null)
    		addr = "";
    	MainActivity.sharedActivity.sendEmail(new String[]{addr}, "Campaign Volunteer", emailBody);
    }
}
