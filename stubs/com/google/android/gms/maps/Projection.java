/* Stand-in for Google Maps (not served here; a renderer): only the members this app and
 * android-maps-utils 0.4.3 call. It keeps and returns what it is given and draws nothing. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Ignores bearing and tilt, so the region is always a north-up rectangle around the target.
 */
public final class Projection {
	private final CameraPosition camera;
	private final int width, height;

	Projection(CameraPosition camera, int width, int height) {
		this.camera = camera;
		this.width = width;
		this.height = height;
	}

	/** What a view of this size shows around the camera's target at its zoom (Mercator, 256 px tiles). */
	public VisibleRegion getVisibleRegion() {
		double worldPx = 256 * Math.pow(2, camera.zoom);
		double halfLng = width / 2.0 / worldPx * 360;
		double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(camera.target.latitude) / 2));
		double halfY = height / 2.0 / worldPx * 2 * Math.PI;
		LatLng southwest = new LatLng(latitude(y - halfY), camera.target.longitude - halfLng);
		LatLng northeast = new LatLng(latitude(y + halfY), camera.target.longitude + halfLng);
		return new VisibleRegion(new LatLngBounds(southwest, northeast));
	}

	private static double latitude(double mercatorY) {
		return Math.toDegrees(2 * Math.atan(Math.exp(mercatorY)) - Math.PI / 2);
	}
}
