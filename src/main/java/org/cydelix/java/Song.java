/*
 * Mutable holder for a song's title and file path; both stay null until their setters run.
 */
package org.cydelix.java;

/**
 * One song of the device's media store: its title and its file path.
 */
public class Song {

	private String title;
	private String uri;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
