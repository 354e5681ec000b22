/* Stand-in for Google Maps (not served here; a renderer): only the members this app and
 * android-maps-utils 0.4.3 call. It keeps and returns what it is given and draws nothing. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view is a blank View, not a map; getMap wraps it on the first call after the view exists and
 * returns that same map afterwards.
 */
public class SupportMapFragment extends Fragment {
	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(getActivity());
	}

	/** The map, once this fragment's view exists; null before. */
	public final GoogleMap getMap() {
		if (map == null && getView() != null) {
			map = new GoogleMap(getView());
		}
		return map;
	}
}
