/*
 * Supplies a fixed catalogue of internet radio stations grouped under five genre names, and a
 * filename filter for MP3 files. getRadioStations takes a position in RadioFragment.radioStations,
 * reads the genre name stored there, and returns a new list built by the matching branch. Each
 * station is built from a display name, a stream URL and a drawable resource. The genre constants
 * here are the same ones RadioFragment puts in that array, so the two must stay in step: adding a
 * genre needs both a new array entry and a new branch here.
 */
package org.cydelix.java;

import com.zenneza.kiol.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.cydelix.fragments.RadioFragment;

public class SongsManager {

	/**
	 * These labels serve both as drop-down entries and as the keys that choose a branch in
	 * getRadioStations.
	 */
	public static final String MIX_MUSIC = "Mix Music";
	public static final String ROCK_MUSIC = "Rock Music";
	public static final String BLUES_MUSIC = "Blues Music";
	public static final String METAL_MUSIC = "Metal Music";
	public static final String POP_MUSIC = "Pop Music";

	/**
	 * position must lie from 0 to 4 while the array holds five names; any other index throws
	 * ArrayIndexOutOfBoundsException when the array is read.
	 */
	public List<RadioStation> getRadioStations(int position) {
		
		List<RadioStation> radioStations = new ArrayList<RadioStation>();
		// Dispatch goes by the name, not the index: position 1 reads "Rock Music" and returns that
		// branch's 5 stations. Reordering the array changes which index gives which genre, but
		// never which stations a genre has.
		String s = RadioFragment.radioStations[position];
		if(s.equals(MIX_MUSIC)) {
			// The Mix branch adds 25 stations, using drawables afm1 to afm25 in order. The later
			// branches continue the numbering with five stations each, up to afm45.
			radioStations.add(new RadioStation("WETS 89.5 FM Johnson City, TN",
					"http://50.7.77.179:8567", R.drawable.afm1));
			radioStations.add(new RadioStation("WKLT 97.5/98.9 FM Traverse City, MI","http://icy3.abacast.com/northern-wkltfmmp3-64",R.drawable.afm2));
			radioStations.add(new RadioStation("WKGC 90.7 FM Panama City, FL","http://ice10.securenetsystems.net/WKGCFM?",R.drawable.afm3));
			radioStations.add(new RadioStation("GotRadio - Girl Power","http://173.244.215.162:8110",R.drawable.afm4));
			radioStations.add(new RadioStation("GotRadio - Hip Hop Stop","http://173.244.215.162:8140",R.drawable.afm5));
			radioStations.add(new RadioStation("GotRadio - Hot Hits","http://173.244.215.162:8260",R.drawable.afm6));
			radioStations.add(new RadioStation("WBPC 95.1 FM Panama City, FL","http://ice3.securenetsystems.net/WBPC",R.drawable.afm7));
			radioStations.add(new RadioStation("SomaFM - ThistleRadio","http://ice1.somafm.com/thistle-128-mp3",R.drawable.afm8));
			radioStations.add(new RadioStation("SomaFM - Underground 80s","http://ice1.somafm.com/u80s-256-mp3",R.drawable.afm9));
			radioStations.add(new RadioStation("SomaFM - South by Soma","http://ice1.somafm.com/sxfm-128-mp3",R.drawable.afm10));
			radioStations.add(new RadioStation("Pet Shop Boys","http://31.12.64.204:8000/Listen-The-Pet-Shop-Boys-Radio",R.drawable.afm11));
			radioStations.add(new RadioStation("KUUU 92.5 FM Salt Lake City, UT","http://ice10.securenetsystems.net/KUUU2",R.drawable.afm12));
			radioStations.add(new RadioStation("KUDD 107.9 FM Salt Lake City, UT","http://ice10.securenetsystems.net/KUDD?",R.drawable.afm13));
			radioStations.add(new RadioStation("WTCM 103.5 FM Traverse City, MI","http://freestreams.alldigital.net:8000/freestream220",R.drawable.afm14));
			radioStations.add(new RadioStation("GotRadio - Indie Underground","http://173.244.215.163:8330",R.drawable.afm15));
			radioStations.add(new RadioStation("WYOO 101.1 FM Panama City Beach, FL","http://ice9.securenetsystems.net/WYOO?",R.drawable.afm16));
			radioStations.add(new RadioStation("WILN 105.9 FM Panama City, FL","http://ice41.securenetsystems.net/WILN",R.drawable.afm17));
			radioStations.add(new RadioStation("WFCX 94.3 FM Traverse City, MI","http://icy3.abacast.com/northern-wfcxfmmp3-64",R.drawable.afm18));
			radioStations.add(new RadioStation("WHPC 90.3 FM Garden City, NY","http://ruby.streamguys.com:5420/whpc",R.drawable.afm19));
			radioStations.add(new RadioStation("WKGC 90.7 FM Panama City, FL","http://ice10.securenetsystems.net/WKGCFM?",R.drawable.afm20));
			radioStations.add(new RadioStation("RJM - Dance","http://listen.radionomy.com/rjm-dance",R.drawable.afm21));
			radioStations.add(new RadioStation("Radio Novi Marof 97,5 MHz","http://78.129.163.129:25400/",R.drawable.afm22));
			radioStations.add(new RadioStation("WYYX 97.7 FM Panama City, FL","http://ice41.securenetsystems.net/WYYX?",R.drawable.afm23));
			radioStations.add(new RadioStation("Radio Freundes-Dienst","http://81.92.227.121/radio-freundes-dienst?1456850026335.mp3",R.drawable.afm24));
			radioStations.add(new RadioStation("WKWS 96.1 FM Charleston, WV","http://icy1.abacast.com/wvradio-wkwsfmmp3-64",R.drawable.afm25));
		} else if(s.equals(ROCK_MUSIC)) {
			// Rock uses afm26 to afm30; each call builds new RadioStation objects, so no instances
			// are shared between calls.
			radioStations.add(new RadioStation("Chicago Greek Radio","http://listen.radionomy.com/chicagogreekradio",R.drawable.afm26));
			radioStations.add(new RadioStation("Radio DurDom","http://streaming.radionomy.com/durdom",R.drawable.afm27));
			radioStations.add(new RadioStation("SomaFM - BAGeL Radio","http://ice1.somafm.com/bagel-128-mp3",R.drawable.afm28));
			radioStations.add(new RadioStation("KCUR 89.3 FM Kansas City, MO","http://kcurlive.umkc.edu:8000/kcur893",R.drawable.afm29));
			radioStations.add(new RadioStation("SomaFM - Folk Forward","http://ice1.somafm.com/folkfwd-128-mp3",R.drawable.afm30));
		} else if(s.equals(BLUES_MUSIC)) {
			// Blues takes the next five drawables, afm31 to afm35.
			radioStations.add(new RadioStation("GotRadio - Metal Madness","http://173.244.215.163:8340",R.drawable.afm31));
			radioStations.add(new RadioStation("Gotradio - PS I love you","http://173.244.215.163:8590",R.drawable.afm32));
			radioStations.add(new RadioStation("GotRadio - R&B Classics","http://173.244.215.163:8390",R.drawable.afm33));
			radioStations.add(new RadioStation("GotRadio - Reggae","http://173.244.215.163:8470",R.drawable.afm34));
			radioStations.add(new RadioStation("GotRadio - Rock Country","http://173.244.215.163:8610",R.drawable.afm35));
		} else if(s.equals(METAL_MUSIC)) {
			// Metal takes afm36 to afm40.
			radioStations.add(new RadioStation("GotRadio - Soft Rock n' Classic Hits","http://173.244.215.163:8380",R.drawable.afm36));
			radioStations.add(new RadioStation("GotRadio - Texas Best","http://173.244.215.163:8600",R.drawable.afm37));
			radioStations.add(new RadioStation("GotRadio - The Beat","http://206.217.213.235:8130",R.drawable.afm38));
			radioStations.add(new RadioStation("GotRadio - The Mix","http://173.244.215.162:8250",R.drawable.afm39));
			radioStations.add(new RadioStation("GotRadio - Todays Country","http://173.244.215.162:8100",R.drawable.afm40));
		} else if(s.equals(POP_MUSIC)) {
			// Pop takes the last five, afm41 to afm45.
			radioStations.add(new RadioStation("GotRadio - Top 40","http://173.244.215.162:8270",R.drawable.afm41));
			radioStations.add(new RadioStation("GotRadio - Urban Jams","http://173.244.215.162:8150",R.drawable.afm42));
			radioStations.add(new RadioStation("GotRadio - Forever Fifties","http://173.244.215.163:8440",R.drawable.afm43));
			radioStations.add(new RadioStation("GotRadio - Bluegrass","http://206.217.213.236:8490",R.drawable.afm44));
			radioStations.add(new RadioStation("RADIO 101 ROCK","http://46.28.53.198:7005/",R.drawable.afm45));
		}
		// A name that matches no branch yields an empty list, not null.
		return radioStations;
	}

	/**
	 * An inner class, so an instance needs an enclosing SongsManager.
	 */
	class FileExtensionFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			// Only all-lowercase or all-uppercase endings pass: "a.mp3" and "A.MP3" are accepted,
			// while "a.Mp3" is rejected.
			return (name.endsWith(".mp3") || name.endsWith(".MP3"));
		}
	}
}
