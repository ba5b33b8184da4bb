/*
 * Shows internet radio stations for a genre picked from the action bar's drop-down list, and opens
 * a player for a tapped station. Attaching puts the action bar into list navigation over
 * radioStations, with this fragment as the listener. Each selection records its index in a static
 * field, then rebuilds the static stationsList and the grid adapter from SongsManager. Because
 * that index is static, a recreated fragment reloads the last genre in onActivityCreated, after
 * onCreateView has created the grid. The player intent carries only the tapped position in the
 * current stationsList.
 */
package org.cydelix.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.zenneza.kiol.R;

import java.util.List;

import org.cydelix.adapter.RadioListAdapter;
import org.cydelix.java.InternetConnection;
import org.cydelix.java.RadioStation;
import org.cydelix.java.SongsManager;
import org.cydelix.java.ViewUtils;
import org.cydelix.strPlayer.RadioPlayerActivity;

public class RadioFragment extends Fragment implements AdapterView.OnItemClickListener,
		ActionBar.OnNavigationListener {
	
	public static final String ACTION = "radio_list";
	/**
	 * -1 means no genre has been chosen yet; being static, the value outlives each fragment
	 * instance.
	 */
	private static int LAST_SELECTED_NAV = -1;
	public static List<RadioStation> stationsList;
	/**
	 * SongsManager maps a navigation index back to a genre through this array, so index 0 to 4
	 * must line up with these names.
	 */
	public static String[] radioStations = new String[] {
		SongsManager.MIX_MUSIC,
		SongsManager.ROCK_MUSIC,
		SongsManager.BLUES_MUSIC,
		SongsManager.METAL_MUSIC,
		SongsManager.POP_MUSIC
	};
	private RadioListAdapter adapter;
	private GridView radioStationsListView;

	@Override
	public void onAttach(Activity activity) {		
		setUpAction(activity);
		super.onAttach(activity);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// updateUI needs radioStationsListView, which onCreateView has already set by the time
		// this callback runs.
		if(LAST_SELECTED_NAV != -1) {
			updateUI(LAST_SELECTED_NAV);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listview, container, false);
		radioStationsListView = (GridView) view.findViewById(R.id.song_grid_view);	
		radioStationsListView.setNumColumns(ViewUtils.getInstance().getNoOfColumns(getActivity()));
		return view;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (InternetConnection
				.checkNetworkConnection(getActivity())) {
			Intent i = new Intent(getActivity(),
					RadioPlayerActivity.class);
			i.setAction(ACTION);
			// The position indexes stationsList for the genre currently shown, not a fixed
			// catalogue.
			i.putExtra("position", position);
			startActivity(i);
		} else {
			showDialog(getActivity());
		}
	}
	private void setUpAction(Activity _activity) {
		ArrayAdapter<String> navigator_adapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_dropdown_item_1line,
				radioStations);
		ActionBar actionBar = _activity.getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setListNavigationCallbacks(navigator_adapter, this);
	}
	
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		LAST_SELECTED_NAV = itemPosition;
		updateUI(itemPosition);
		// Returning false tells the action bar that the selection was not handled here.
		return false;
	}
	
	private void updateUI(int position) {
		// Each call builds a fresh list and replaces the static stationsList instead of updating
		// it.
		stationsList = new SongsManager().getRadioStations(position);
		adapter = new RadioListAdapter(getActivity(), stationsList);
		radioStationsListView.setAdapter(adapter);
		radioStationsListView.setOnItemClickListener(this);
	}
	
	/**
	 * Static and given the activity, so it can be shown without a fragment instance.
	 */
	public static void showDialog(final Activity c) {

		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage("It seems like your internet connection is not active\nEnable it..")
				.setTitle("Caution");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
