/*
 * Boots MainActivity under Robolectric with MediaStoreProvider registered under the "media"
 * authority and filled with the given songs. AsyncTask work goes to a paused executor, so
 * background loads run only when executor.runAll is called, as openMyMusic does, and idle drains
 * the main looper between steps. The executor is static, so openMyMusic works only after start.
 */
package org.cydelix;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;

import org.cydelix.strPlayer.MainActivity;
import org.cydelix.stubs.MediaStoreProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as a phone would: the media-store stand-in registered and holding the given
 * songs, MediaPlayer knowing their files.
 */
public class TestApp {

	private static PausedExecutorService executor;

	/** songs: title, path and is_music, three strings a song. */
	public static MainActivity start(String... songs) {
		executor = new PausedExecutorService();
		// Tasks queue here instead of running at once, which lets tests check the screen before
		// the songs load.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// Steps by three, so the argument count must be a multiple of three.
		for (int i = 0; i < songs.length; i += 3) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.TITLE, songs[i]);
			values.put(MediaStore.Audio.Media.DATA, songs[i + 1]);
			values.put(MediaStore.Audio.Media.IS_MUSIC, songs[i + 2]);
			RuntimeEnvironment.getApplication().getContentResolver()
					.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
			// Each path is registered with ShadowMediaPlayer, so that setDataSource on it is
			// accepted and playback can start.
			knowMedia(songs[i + 1]);
		}
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		idle();
		// The first started activity is the permission request.
		shadowOf(activity).getNextStartedActivity();
		return activity;
	}

	/** Chooses "My Music" from the menu and waits for the track list to load. */
	public static void openMyMusic(MainActivity activity) {
		// Item id 1 is MENU_MY_MUSIC.
		shadowOf(activity).clickMenuItem(1);
		// The first idle commits the fragment transaction, runAll runs the queued load, and the
		// second idle delivers its result on the main thread.
		idle();
		executor.runAll();
		idle();
	}

	public static void knowMedia(String path) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
				new ShadowMediaPlayer.MediaInfo());
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
