/* Stand-in for Google Maps (not served here; a renderer): only the members this app and
 * android-maps-utils 0.4.3 call. It keeps and returns what it is given and draws nothing. */
package com.google.android.gms.maps.model;

/**
 * Carries only the bounds, without the library's four corner points.
 */
public final class VisibleRegion {
	public final LatLngBounds latLngBounds;

	public VisibleRegion(LatLngBounds latLngBounds) {
		this.latLngBounds = latLngBounds;
	}
}
