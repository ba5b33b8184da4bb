/*
 * Immutable pair of a feed row's title and image URL, set only by the constructor.
 */
package org.cydelix.java;

/**
 * One feed row: its title and the URL of its image.
 */
public class RssFeedDetails {

	private String title;
	private String url;

	public RssFeedDetails(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
