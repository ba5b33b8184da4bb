/*
 * Lazily created singleton with one screen measure, the number of grid columns.
 */
package org.cydelix.java;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures shared by the grids.
 */
public class ViewUtils {

	private static ViewUtils instance;

	public static ViewUtils getInstance() {
		if (instance == null) {
			instance = new ViewUtils();
		}
		return instance;
	}

	/**
	 * How many 120 dp columns the screen's width holds.
	 */
	public int getNoOfColumns(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Pixels divided by density give the width in dp: 1080 px at density 3.0 is 360 dp,
		// holding 3 columns; the cast drops the remainder.
		return (int) (dm.widthPixels / dm.density / 120);
	}
}
