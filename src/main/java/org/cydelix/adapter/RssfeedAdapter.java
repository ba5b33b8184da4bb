/*
 * Binds a list of RssFeedDetails to rows of a list or grid view, each row showing the item's title
 * and an image that an ImageLoader displays from the item's URL. Rows are inflated once and then
 * reused through convertView, and one loader, built with the activity and the arguments 70 and
 * true, serves every row.
 */
package org.cydelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneza.kiol.R;

import java.util.List;

import org.cydelix.java.RssFeedDetails;
import org.cydelix.lazy.ImageLoader;

public class RssfeedAdapter extends BaseAdapter {

	List<RssFeedDetails> feedList;
	Activity activity;
	ImageLoader loader;
	LayoutInflater inflater;

	public RssfeedAdapter(Activity act, List<RssFeedDetails> feedList) {
		inflater = LayoutInflater.from(act);
		// The list is kept by reference, so getCount and getView read whatever the caller's list
		// holds at that moment.
		this.feedList = feedList;
		this.activity = act;
		loader = new ImageLoader(activity, 70, true);
	}

	@Override
	public int getCount() {
		return feedList.size();
	}

	@Override
	public Object getItem(int position) {
		return feedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled one is offered; a reused row's title and
		// image are always overwritten below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.song_gridview_items, parent,
					false);
		}
		String urltitle = feedList.get(position).getTitle();
		TextView txtTitle = (TextView) convertView
				.findViewById(R.id.lcSongTitle);
		ImageView img = (ImageView) convertView.findViewById(R.id.lcSongImage);
		// When the title is null the row is blanked, so a recycled row keeps nothing it showed
		// before. Concatenating with "" turns a null URL into the text "null".
		if (urltitle != null) {
			txtTitle.setText("" + feedList.get(position).getTitle());
			loader.DisplayImage("" + feedList.get(position).getUrl(), img);
		} else {
			txtTitle.setText("");
			img.setImageDrawable(null);
		}

		return convertView;
	}

}
