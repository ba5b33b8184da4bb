/*
 * Binds a list of Song objects to the platform's one-line list row, writing each song's title into
 * the row instead of the item's toString text that ArrayAdapter would put there.
 */
package org.cydelix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.cydelix.java.Song;

/**
 * Adapter for the My Music list; each row shows a song's title.
 */
public class LocalSongListAdapter extends ArrayAdapter<Song> {

	public LocalSongListAdapter(Activity act, List<Song> songList) {
		super(act, android.R.layout.simple_list_item_1, songList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class inflates or reuses simple_list_item_1, whose root is a TextView, so the
		// cast holds.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getTitle());
		return row;
	}

	/**
	 * Empties the list and tells the view.
	 */
	public void clearAll() {
		// ArrayAdapter.clear removes every item and notifies the attached view.
		clear();
	}

}
