/*
 * Checks RssfeedAdapter against a real HTTP server on the loopback address: each row shows its
 * title at once, and its image arrives later. The server answers every path with the same PNG
 * bytes read from the app's resources, so both rows get the same picture.
 */
package org.cydelix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenneza.kiol.R;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.cydelix.TestApp;
import org.cydelix.java.RssFeedDetails;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** No screen shows feed rows; this is their example. */
@RunWith(RobolectricTestRunner.class)
public class RssfeedAdapterTest {

	@Test
	public void rowsShowTitlesAndLoadTheirImages() throws Exception {
		final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/afm1.png"));
		// Port 0 lets the system pick a free port, which is read back below to build the URLs.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(png);
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		Activity activity = Robolectric.setupActivity(Activity.class);
		RssfeedAdapter adapter = new RssfeedAdapter(activity, Arrays.asList(
				new RssFeedDetails("First", base + "/first.png"),
				new RssFeedDetails("Second", base + "/second.png")));
		FrameLayout parent = new FrameLayout(activity);
		// Two separately inflated rows, with no recycled view, so each image view waits only for
		// its own URL.
		View[] rows = { adapter.getView(0, null, parent), adapter.getView(1, null, parent) };
		assertEquals("First", ((TextView) rows[0].findViewById(R.id.lcSongTitle)).getText().toString());
		assertEquals("Second", ((TextView) rows[1].findViewById(R.id.lcSongTitle)).getText().toString());

		for (View row : rows) {
			ImageView image = (ImageView) row.findViewById(R.id.lcSongImage);
			// Loading runs on real threads, so this polls: up to 250 waits of 20 ms, about 5
			// seconds, and each idle runs whatever the UI thread has been posted.
			for (int wait = 0; wait < 250 && image.getDrawable() == null; wait++) {
				Thread.sleep(20);
				TestApp.idle();
			}
			// A width above zero shows that the decoded bitmap, not a placeholder drawable,
			// reached the view.
			assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);
		}
		// 0 stops the server without waiting for open exchanges.
		server.stop(0);
	}
}
