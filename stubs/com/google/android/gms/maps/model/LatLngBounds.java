/* Stand-in for Google Maps (not served here; a renderer): only the members this app and
 * android-maps-utils 0.4.3 call. It keeps and returns what it is given and draws nothing. */
package com.google.android.gms.maps.model;

/**
 * No check that southwest lies south of northeast, which the library's constructor enforces with
 * an exception.
 */
public final class LatLngBounds {
	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	/** Longitudes may run past 180 on either side; the span is measured eastwards from southwest. */
	public boolean contains(LatLng point) {
		if (point.latitude < southwest.latitude || point.latitude > northeast.latitude) {
			return false;
		}
		double span = northeast.longitude - southwest.longitude;
		double east = ((point.longitude - southwest.longitude) % 360 + 360) % 360;
		return span >= 360 || east <= span;
	}
}
