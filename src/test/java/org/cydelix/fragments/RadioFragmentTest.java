/*
 * Drives the radio screen of MainActivity: choosing a category in the action bar's list
 * navigation, and tapping a station with and without a network. The expected names, counts and URL
 * come from RadioFragment's station data and must change along with it.
 */
package org.cydelix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneza.kiol.R;

import org.cydelix.TestApp;
import org.cydelix.strPlayer.MainActivity;
import org.cydelix.strPlayer.RadioPlayerActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {

	private MainActivity activity;
	private GridView grid;

	@Before
	public void start() {
		activity = TestApp.start();
		grid = (GridView) activity.findViewById(R.id.song_grid_view);
	}

	@Test
	public void pickingACategoryFillsTheGridWithItsStations() {
		// Category 1 is expected to hold five stations, the first being Chicago Greek Radio.
		activity.getActionBar().setSelectedNavigationItem(1);
		TestApp.idle();
		assertEquals(5, grid.getAdapter().getCount());
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals("Chicago Greek Radio",
				((TextView) row.findViewById(R.id.lcSongTitle)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.lcSongImage)).getDrawable());
	}

	@Test
	public void tappingAStationPlaysIt() {
		String url = "http://ice10.securenetsystems.net/WKGCFM?";
		// Registered before the player starts, so the shadow accepts this URL as a data source.
		TestApp.knowMedia(url);
		// Position 2 and id 2; no view is needed for the click listener.
		grid.performItemClick(null, 2, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RadioPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(RadioFragment.ACTION, intent.getAction());
		assertEquals(2, intent.getIntExtra("position", -1));

		// Robolectric only records the started intent, so the player is built by hand from that
		// same intent.
		RadioPlayerActivity player = Robolectric.buildActivity(RadioPlayerActivity.class, intent)
				.setup().get();
		// Idling delivers onPrepared, which moves the player to STARTED.
		TestApp.idle();
		assertEquals("WKGC 90.7 FM Panama City, FL",
				((TextView) player.findViewById(R.id.lcSongTitle)).getText().toString());
		ShadowMediaPlayer mediaPlayer = shadowOf(
				(MediaPlayer) ReflectionHelpers.getField(player, "mediaPlayer"));
		assertEquals(ShadowMediaPlayer.State.STARTED, mediaPlayer.getState());
		assertEquals(DataSource.toDataSource(url), mediaPlayer.getDataSource());
	}

	@Test
	public void tappingAStationOfflineShowsTheCaution() {
		// With no active network, checkNetworkConnection returns false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		grid.performItemClick(null, 0, 0);
		// No player may be started; the Caution alert is shown instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Caution",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
