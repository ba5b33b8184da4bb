/*
 * Hosts one fragment at a time in the window's content area: RadioFragment on first launch, then
 * whichever screen the options menu picks. Every switch replaces the current fragment with a new
 * instance.
 */
package org.cydelix.strPlayer;

import android.Manifest;
import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import org.cydelix.fragments.RadioFragment;
import org.cydelix.fragments.ScanLocalMusicFragment;

/**
 * The launcher: opens on the radio screen; the menu switches between "Radio" and "My Music".
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Menu item ids; anything other than MENU_RADIO opens My Music, and the tests click item 1 to
	 * reach it.
	 */
	private static final int MENU_RADIO = 0;
	private static final int MENU_MY_MUSIC = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the current fragment, so adding one again
		// would stack a duplicate and repeat the permission request.
		if (savedInstanceState == null) {
			// My Music reads the media store.
			requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 0);
			showFragment(new RadioFragment());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_RADIO, Menu.NONE, "Radio");
		menu.add(Menu.NONE, MENU_MY_MUSIC, Menu.NONE, "My Music");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// RadioFragment turns list navigation on again when it attaches.
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		if (item.getItemId() == MENU_RADIO) {
			showFragment(new RadioFragment());
		} else {
			showFragment(new ScanLocalMusicFragment());
		}
		return true;
	}

	private void showFragment(Fragment fragment) {
		// replace removes whatever fragment holds the content area before adding the new one.
		getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment).commit();
	}
}
