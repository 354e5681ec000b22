/*
 * Gson target for one picture: two URL strings, read only through getters.
 */
package com.model.management.pojo;

/**
 * One picture of a model, as the site's JSON gives it.
 */
public class Image {
	private String thumb_url;
	private String large_url;

	public String getThumb_url() {
		return thumb_url;
	}

	public String getLarge_url() {
		return large_url;
	}
}
