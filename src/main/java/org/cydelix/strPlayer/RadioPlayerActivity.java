/*
 * Reuses the grid cell layout to show one station or local song, then streams it with MediaPlayer.
 * The item is read from the static lists RadioFragment.stationsList or
 * ScanLocalMusicFragment.songList, so the chosen list must be filled before the intent arrives.
 * Playback starts once the player is prepared asynchronously, and the player is released in
 * onDestroy.
 */
package org.cydelix.strPlayer;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneza.kiol.R;

import org.cydelix.fragments.RadioFragment;
import org.cydelix.fragments.ScanLocalMusicFragment;
import org.cydelix.java.RadioStation;
import org.cydelix.java.Song;

/**
 * Shows the chosen station or song and plays it. The intent's action picks the list that the
 * "position" extra indexes.
 */
public class RadioPlayerActivity extends Activity {

	private MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.song_gridview_items);
		// A missing extra gives position 0, the first item.
		int position = getIntent().getIntExtra("position", 0);
		TextView title = (TextView) findViewById(R.id.lcSongTitle);
		String uri;
		// Any other action, or none at all, falls through to the radio list.
		if (ScanLocalMusicFragment.ACTION.equals(getIntent().getAction())) {
			Song song = ScanLocalMusicFragment.songList.get(position);
			title.setText(song.getTitle());
			uri = song.getUri();
		} else {
			RadioStation station = RadioFragment.stationsList.get(position);
			title.setText(station.getName());
			((ImageView) findViewById(R.id.lcSongImage)).setImageResource(station.getImage());
			uri = station.getUrl();
		}

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			// A source that cannot be set ends onCreate early, leaving the player idle with the
			// title shown; onDestroy still releases it.
			mediaPlayer.setDataSource(this, Uri.parse(uri));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		// Preparing off the UI thread keeps a slow stream from blocking the screen; the listener
		// above starts playback when it is ready.
		mediaPlayer.prepareAsync();
	}

	@Override
	protected void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}
}
