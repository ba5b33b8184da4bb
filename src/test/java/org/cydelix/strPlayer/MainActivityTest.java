/*
 * Runs the app from its start: it must open on the radio grid with list navigation on, then show
 * the two inserted songs once My Music is chosen.
 */
package org.cydelix.strPlayer;

import static org.junit.Assert.assertEquals;

import android.app.ActionBar;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneza.kiol.R;

import org.cydelix.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: also the README's command that runs the app on its host here. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensOnRadioAndSwitchesToMyMusic() {
		MainActivity activity = TestApp.start("First Song", "/sdcard/Music/first.mp3", "1",
				"Second Song", "/sdcard/Music/second.mp3", "1");
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, activity.getActionBar().getNavigationMode());
		GridView grid = (GridView) activity.findViewById(R.id.song_grid_view);
		// The first radio category is expected to list 25 stations.
		assertEquals(25, grid.getAdapter().getCount());

		TestApp.openMyMusic(activity);
		ListView list = (ListView) activity.findViewById(R.id.localSongList);
		assertEquals(2, list.getAdapter().getCount());
		// The cast holds because LocalSongListAdapter rows are simple_list_item_1 TextViews.
		assertEquals("First Song", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		assertEquals("Second Song", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
	}
}
