/*
 * Exercises My Music through TestApp with three media rows, one of them not music: listing, search
 * filtering, tapping and long-pressing a found song, in-place playback, a file that fails, and the
 * button size. After each search only Blue Song is left, so row 0 of the filtered list must lead
 * to SECOND, the second song of the full list.
 */
package org.cydelix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenneza.kiol.R;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.cydelix.TestApp;
import org.cydelix.java.Song;
import org.cydelix.strPlayer.LocalMusicPlayerActivity;
import org.cydelix.strPlayer.MainActivity;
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
public class ScanLocalMusicFragmentTest {

	private static final String FIRST = "/sdcard/Music/first.mp3";
	/**
	 * The space in the file name checks that the shared file URI and the dialog title keep it.
	 */
	private static final String SECOND = "/sdcard/Music/Blue Song.mp3";

	private MainActivity activity;
	private ScanLocalMusicFragment fragment;
	private ListView list;

	@Before
	public void openMyMusic() {
		// Triples of title, path and is_music; the Ringtone row is marked "0" and must be left
		// out, which listsOnlyTheMusicRows checks with its count of two.
		activity = TestApp.start("First Song", FIRST, "1", "Ringtone", "/sdcard/ring.ogg", "0",
				"Blue Song", SECOND, "1");
		TestApp.openMyMusic(activity);
		// The fragment sits in the content area, where MainActivity.showFragment put it.
		fragment = (ScanLocalMusicFragment) activity.getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
		list = (ListView) activity.findViewById(R.id.localSongList);
	}

	/**
	 * Idles first so the queued onPrepared has run before the state is read.
	 */
	private static void assertStarted(MediaPlayer mediaPlayer, String path) {
		TestApp.idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mediaPlayer).getState());
		assertEquals(DataSource.toDataSource(path), shadowOf(mediaPlayer).getDataSource());
	}

	private void search(String text) {
		((EditText) activity.findViewById(R.id.edit_search_music)).setText(text);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Blue Song", ((Song) list.getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void listsOnlyTheMusicRows() {
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("First Song", ((Song) list.getAdapter().getItem(0)).getTitle());
		assertEquals("Blue Song", ((Song) list.getAdapter().getItem(1)).getTitle());
	}

	@Test
	public void tappingAFoundSongPlaysThatSong() {
		// Mixed case checks that the filter ignores case.
		search("bLUE");
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LocalMusicPlayerActivity.class.getName(),
				intent.getComponent().getClassName());
		assertEquals(ScanLocalMusicFragment.ACTION, intent.getAction());
		LocalMusicPlayerActivity player = Robolectric
				.buildActivity(LocalMusicPlayerActivity.class, intent).setup().get();
		assertStarted((MediaPlayer) ReflectionHelpers.getField(player, "mediaPlayer"), SECOND);
	}

	/** Holds a finger on the row until the long press fires, then lifts it. */
	private void longPress(int row) {
		// Idling lays the list out, so getChildAt finds the row.
		TestApp.idle();
		View child = list.getChildAt(row);
		// The touch lands in the middle of the row.
		float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Moves the clock past the tap and long-press timeouts so that the posted long-press check
		// fires while the finger is still down.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
				ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout()));
		// The up event keeps the down event's start time, so it ends the same gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_UP, x, y, 0));
		TestApp.idle();
	}

	@Test
	public void longPressOnAFoundSongOffersToShareItsFile() {
		search("blue");
		longPress(0);
		// The long press is handled, so lifting the finger opens no player.
		assertNull(shadowOf(activity).getNextStartedActivity());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Blue Song.mp3", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(new File(SECOND)), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void playSongPlaysInPlace() {
		// Index 1 of the two music rows is SECOND; no activity is started.
		fragment.playSong(1);
		assertStarted((MediaPlayer) ReflectionHelpers.getField(fragment, "mediaPlayer"), SECOND);
	}

	@Test
	public void searchingBeforeTheListHasLoadedListsNothingYet() {
		// Clearing the shared list and opening My Music again without executor.runAll leaves the
		// new fragment's load queued, so the search runs before any list exists.
		ScanLocalMusicFragment.songList = null;
		shadowOf(activity).clickMenuItem(1);
		TestApp.idle();
		((EditText) activity.findViewById(R.id.edit_search_music)).setText("blue");
		// The adapter stays null instead of a list being filtered.
		assertNull(((ListView) activity.findViewById(R.id.localSongList)).getAdapter());
	}

	@Test
	public void playSongOfARemovedFileLeavesThePlayerIdle() {
		MediaPlayer mediaPlayer = (MediaPlayer) ReflectionHelpers.getField(fragment, "mediaPlayer");
		// Sets how the shadow handles calls made in an invalid state before the failing playSong
		// runs.
		shadowOf(mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Makes setting FIRST as the data source throw, so playSong(0) takes its failure path and
		// the player never leaves IDLE.
		ShadowMediaPlayer.addException(DataSource.toDataSource(FIRST), new IOException("removed"));
		fragment.playSong(0);
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(mediaPlayer).getState());
	}

	@Test
	public void buttonParamsFitFourAcrossANarrowScreen() {
		LinearLayout.LayoutParams params = fragment.getBtnParams();
		// 76 pixels depends on the test's default screen and on getBtnParams' sizing, and changes
		// with either.
		assertEquals(76, params.width);
		assertEquals(76, params.height);
	}
}
