/* Stand-in for Google Maps (not served here; a renderer): only the members this app and
 * android-maps-utils 0.4.3 call. It keeps and returns what it is given and draws nothing. */
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * setPosition and setIcon only store values, and showInfoWindow only sets a flag and shows
 * nothing.
 */
public final class Marker {
	private final List<Marker> map;
	private LatLng position;
	private final String title;
	private final String snippet;
	private BitmapDescriptor icon;
	private boolean infoWindowShown;

	/** map is the list of the map's markers, which remove() leaves. */
	public Marker(MarkerOptions options, List<Marker> map) {
		this.map = map;
		position = options.position;
		title = options.title;
		snippet = options.snippet;
		icon = options.icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public void remove() {
		map.remove(this);
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}
}
