/*
 * Immutable station record, set only by the constructor; the grid adapter reads name and image,
 * and the player reads the URL.
 */
package org.cydelix.java;

/**
 * One radio station: the name shown in the grid, its stream URL and its drawable resource.
 */
public class RadioStation {

	private String name;
	private String url;
	private int image;

	public RadioStation(String name, String url, int image) {
		this.name = name;
		this.url = url;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public int getImage() {
		return image;
	}
}
