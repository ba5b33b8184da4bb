/*
 * Feeds a list of RadioStation objects to a grid. Each cell is inflated from song_gridview_items
 * only when no recycled cell is offered, then filled with the station's name and drawable. The
 * list is stored as given and not copied, so later changes to it show once the adapter is
 * notified.
 */
package org.cydelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneza.kiol.R;

import java.util.List;

import org.cydelix.java.RadioStation;

/**
 * Adapter for the station grid; each cell shows a station's name and its picture.
 */
public class RadioListAdapter extends BaseAdapter {

	List<RadioStation> stationsList;
	LayoutInflater inflater;

	public RadioListAdapter(Activity act, List<RadioStation> stationsList) {
		inflater = LayoutInflater.from(act);
		this.stationsList = stationsList;
	}

	@Override
	public int getCount() {
		return stationsList.size();
	}

	@Override
	public Object getItem(int position) {
		return stationsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they follow the list order and are not stable across changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because the grid adds the cell itself; parent is passed so the
			// layout's size attributes still apply.
			convertView = inflater.inflate(R.layout.song_gridview_items, parent,
					false);
		}
		RadioStation station = stationsList.get(position);
		((TextView) convertView.findViewById(R.id.lcSongTitle)).setText(station.getName());
		((ImageView) convertView.findViewById(R.id.lcSongImage)).setImageResource(station.getImage());
		return convertView;
	}

}
