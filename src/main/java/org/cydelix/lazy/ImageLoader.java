/*
 * Downloads images on a pool of five threads, decodes them at a reduced size and sets them on
 * image views from the UI thread. DisplayImage first records the URL each view last asked for,
 * shows a cached bitmap at once if there is one, and otherwise queues getBitmap. When a download
 * ends, its bitmap is shown only if the view still wants that URL, so a recycled view never takes
 * a stale image. Both maps are synchronized because worker threads and the UI thread share them.
 */
package org.cydelix.lazy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URLs off the UI thread and shows them in image views. Views are
 * recycled, so each one remembers the URL it last asked for and gets only that image.
 */
public class ImageLoader {

	/**
	 * Weak keys let image views that are no longer used be collected without being removed here.
	 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private Map<String, Bitmap> memoryCache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	private ExecutorService executorService = Executors.newFixedThreadPool(5);
	private Activity activity;
	private int size;
	private boolean cache;

	/**
	 * size is about the larger side, in pixels, that images are brought down to; with cache true,
	 * decoded images are kept in memory by URL.
	 */
	public ImageLoader(Activity activity, int size, boolean cache) {
		this.activity = activity;
		this.size = size;
		this.cache = cache;
	}

	/**
	 * Must be called on the UI thread, because a cached bitmap is set on the view directly.
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before anything else, so an earlier, still running download for this view will
		// fail the check in the UI runnable and be dropped.
		imageViews.put(imageView, url);
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		executorService.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				// A URL that fails to load leaves the view as it is.
				if (bitmap == null) {
					return;
				}
				if (cache) {
					memoryCache.put(url, bitmap);
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// Compares with the view's latest URL, not the one it had when the
						// download began.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// The whole body is read into memory because it is decoded twice, once for bounds and
			// once for pixels, and a network stream cannot be rewound.
			for (int count; (count = in.read(buffer)) != -1;) {
				out.write(buffer, 0, count);
			}
			in.close();
			conn.disconnect();
			byte[] data = out.toByteArray();

			BitmapFactory.Options options = new BitmapFactory.Options();
			// This pass reads only the width and height, without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int scale = 1;
			// Halves until one more halving would drop the larger side below size: with size 100
			// and a 500 by 300 image, 250 and 125 still pass, 62 fails, so scale is 4 and the
			// bitmap comes out 125 by 75.
			while (Math.max(options.outWidth, options.outHeight) / (scale * 2) >= size) {
				scale *= 2;
			}
			// Fresh options, so inJustDecodeBounds is off and real pixels are decoded.
			options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Exception e) {
			return null;
		}
	}
}
