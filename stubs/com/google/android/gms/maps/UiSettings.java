/* Stand-in for Google Maps (not served here; a renderer): only the members this app and
 * android-maps-utils 0.4.3 call. It keeps and returns what it is given and draws nothing. */
package com.google.android.gms.maps;

/**
 * Setters only store flags and change no behaviour, unlike the library's, which switch gestures
 * and controls on or off.
 */
public final class UiSettings {
	private boolean allGestures, zoomControls, compass, rotateGestures, scrollGestures, tiltGestures;

	public void setAllGesturesEnabled(boolean enabled) {
		allGestures = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGestures = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
	}

	public void setTiltGesturesEnabled(boolean enabled) {
		tiltGestures = enabled;
	}
}
