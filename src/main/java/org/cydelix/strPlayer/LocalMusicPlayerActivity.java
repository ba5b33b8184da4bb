package org.cydelix.strPlayer;

/**
 * The player opened from My Music; the intent's action makes it take the song from
 * ScanLocalMusicFragment.songList.
 */
public class LocalMusicPlayerActivity extends RadioPlayerActivity {
}
