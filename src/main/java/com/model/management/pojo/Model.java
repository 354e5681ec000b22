/*
 * Gson target for one model record. Every field is a plain string or list, and it stays null when
 * its key is missing from the JSON.
 */
package com.model.management.pojo;

import java.util.List;

/**
 * A model as the site's JSON gives it; the coordinates are text and may not parse.
 */
public class Model {
	private String id;
	private String name;
	private String location;
	private String height;
	private String avatar_url;
	private String subscription_name;
	/**
	 * Latitude and longitude are kept as text. The map code must parse them and handle records
	 * where either is absent.
	 */
	private String latitude;
	private String longitude;
	private List<Image> images;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLocation() {
		return location;
	}

	/** The height with its entity-encoded marks as ' and ", e.g. 5&acute;9&#8221; becomes 5'9". */
	public String getDisplayHeight() {
		// This calls replace on height directly, so a record without a height fails here. Only
		// these two entity forms are translated, and anything else passes through unchanged.
		return height.replace("&acute;", "'").replace("&#8221;", "\"");
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public String getSubscription_name() {
		return subscription_name;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public List<Image> getImages() {
		return images;
	}
}
