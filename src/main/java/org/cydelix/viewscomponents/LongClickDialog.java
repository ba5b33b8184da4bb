/*
 * Builds and shows an alert titled with the song's file name, whose Share button sends the file to
 * the system share chooser as an audio stream.
 */
package org.cydelix.viewscomponents;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * The dialog a long press on a song opens: it offers to share the song's file.
 */
public class LongClickDialog {

	private Activity activity;
	private File file;

	public LongClickDialog(Activity activity, String songPath) {
		this.activity = activity;
		// Only the path is kept; whether the file exists is not checked here.
		this.file = new File(songPath);
	}

	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(file.getName());
		builder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("audio/*");
				// Uri.fromFile gives a file URI for the same path, which the share test compares
				// against.
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				// createChooser wraps the share intent, so the user picks the receiving app and
				// the started intent is ACTION_CHOOSER.
				activity.startActivity(Intent.createChooser(share, "Share"));
			}
		});
		// A button with no listener dismisses the dialog.
		builder.setNegativeButton("Cancel", null);
		builder.create().show();
	}
}
