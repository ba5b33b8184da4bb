/*
 * Lists the music files the device's MediaStore knows about, filters them by title as the user
 * types, and opens a local player for a tapped song or a dialog for a long-pressed one.
 * onActivityCreated starts LoadTrackList, which queries in the background, stores the result in
 * the static songList, and binds it through updateUI on the UI thread. A search builds a filtered
 * list from songList and swaps in a new adapter, so the shown adapter may hold only part of
 * songList; clicks therefore map back to songList indices. A MediaPlayer is created with the
 * activity and released in onDestroy, and playSong plays a songList entry by index.
 */
package org.cydelix.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenneza.kiol.R;

import java.util.ArrayList;
import java.util.List;

import org.cydelix.adapter.LocalSongListAdapter;
import org.cydelix.java.Song;
import org.cydelix.strPlayer.LocalMusicPlayerActivity;
import org.cydelix.viewscomponents.LongClickDialog;

public class ScanLocalMusicFragment extends Fragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	public static final String ACTION = "local_playlist";
	private LocalSongListAdapter adapter;
	private ListView localSongList;
	/**
	 * Static, so it outlives this fragment; it is written from LoadTrackList's background thread.
	 */
	public static List<Song> songList;
	private MediaPlayer mediaPlayer;
	private EditText searchItem;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The player must exist before onDestroy runs, because onDestroy releases it
		// unconditionally.
		mediaPlayer = new MediaPlayer();
		new LoadTrackList().execute();
		super.onActivityCreated(savedInstanceState);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.scan_lm_activity_layout,
				container, false);
		localSongList = (ListView) view.findViewById(R.id.localSongList);
		
		searchItem = (EditText) view.findViewById(R.id.edit_search_music);
		searchItem.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit, so each keystroke rebuilds the filtered list.
				setSearchSong(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		return view;
	}
	
	public void setSearchSong(String songName) {
		
		List<Song> searchMusicList = new ArrayList<Song>();
		// Until the first load finishes there is nothing to search. The match is a
		// case-insensitive substring test, so an empty query keeps every song.
		if (songList == null) {
			return;
		}
		for(Song song : songList) {
			
			// Example: title "Blue Moon" and query "moon" lowercase to "blue moon" and "moon";
			// indexOf returns 5, which is not -1, so the song is kept.
			if(song.getTitle().toLowerCase().indexOf(songName.toLowerCase()) != -1) {
				searchMusicList.add(song);
			}
		}
		// Only the adapter is swapped; the click listeners set in updateUI stay on the ListView,
		// so taps still work on filtered rows.
		adapter = new LocalSongListAdapter(getActivity(), searchMusicList);
		localSongList.setAdapter(adapter);
	}

	public void updateUI(List<Song> result) {
		adapter = new LocalSongListAdapter(getActivity(), result);
		localSongList.setAdapter(adapter);
		// Listeners are attached only here, after a load that returned at least one song.
		localSongList.setOnItemClickListener(this);
		localSongList.setOnItemLongClickListener(this);
	}

	private List<Song> getTrackList() {
		List<Song> songList = new ArrayList<Song>();
		// Only TITLE and DATA are read from each row below.
		String[] projection = { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.TITLE };
		// Keeps only rows that the MediaStore flags as music.
		String selection = MediaStore.Audio.Media.IS_MUSIC + "!=0";
		// managedQuery leaves the cursor to the activity to manage, so it is not closed here.
		Cursor cursor = getActivity().managedQuery(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, 
				selection, 
				null,
				null + " ASC");
		// On an empty cursor moveToFirst leaves it after the last row, so the loop runs zero times
		// and an empty list comes back.
		cursor.moveToFirst();
		while(cursor.isAfterLast() == false) {
			int columnIndex;
			Song song = new Song();
			columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
			song.setTitle(cursor.getString(columnIndex));
			columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
			// The DATA column holds the file path, which is stored as the song's uri.
			song.setUri(cursor.getString(columnIndex));
			songList.add(song);
			cursor.moveToNext();
		}
		return songList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent(getActivity(), LocalMusicPlayerActivity.class);
		intent.setAction(ACTION);
		// After a search the list shows a part of songList, so the tapped song is looked up there.
		intent.putExtra("position", songList.indexOf(adapter.getItem(position)));
		startActivity(intent);
	}
	
	public void playSong(int position) {

		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			// The stored path is parsed as a Uri; if setting the source throws, the trace is
			// printed and the method returns without preparing.
			mediaPlayer.setDataSource(getActivity(), Uri.parse(songList.get(position).getUri()));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// prepareAsync returns at once; playback begins in onPrepared when preparation finishes.
		mediaPlayer.prepareAsync();

		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {				
				mediaPlayer.start();
			}
		});
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItem reads from the shown and possibly filtered list, so the URI matches the row that
		// was pressed.
		new LongClickDialog(getActivity(), adapter.getItem(position).getUri())
				.showDialog();
		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;
	}

	public LinearLayout.LayoutParams getBtnParams() {
		int dimen = 150;
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int deviceWidth = dm.widthPixels;
		// Example: width 480 gives (480 - 16) / 4 = 116 pixels per side; any wider screen keeps
		// 150.
		if (deviceWidth <= 480) {
			dimen = (deviceWidth - 16) / 4;
			Log.i("dimen", "" + dimen);
		}
		return new LinearLayout.LayoutParams(dimen, dimen);
	}

	@Override
	public void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		// no adapter is set when the device has no music
		if (adapter != null) {
			adapter.clearAll();
		}
		super.onDetach();
	}

	/**
	 * Loads the track list off the UI thread, with a progress dialog shown from start to finish.
	 */
	class LoadTrackList extends AsyncTask<Void, Void, List<Song>> {

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before doInBackground, so the dialog appears
			// before the query starts.
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected List<Song> doInBackground(Void... params) {
			songList = getTrackList();
			return songList;
		}

		@Override
		protected void onPostExecute(List<Song> result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// With no songs updateUI is skipped, so the list keeps no adapter and no listeners.
			if (result.size() > 0) {
				updateUI(result);
			}
			super.onPostExecute(result);
		}

	}
}
