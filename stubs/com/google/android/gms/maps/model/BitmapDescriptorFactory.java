/* Stand-in for Google Maps (not served here; a renderer): only the members this app and
 * android-maps-utils 0.4.3 call. It keeps and returns what it is given and draws nothing. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Needs no map initialisation first, unlike the library's factory.
 */
public final class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId, null);
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor(0, bitmap);
	}
}
