/*
 * Gives each single-item marker the map tooltip drawable, while cluster markers keep the default
 * renderer's look. The cluster manager calls the renderer for every item it places on the map.
 */
package com.model.management;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws a single model's marker with the map tooltip icon; clusters keep the default look.
 */
public class CustomClusterRenderer<T extends ClusterItem> extends DefaultClusterRenderer<T> {

	public CustomClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
		super(context, map, clusterManager);
	}

	@Override
	protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
		// This is called once per item marker, before that marker is added to the map. Clusters of
		// several items do not pass through here, so they keep the default bubble.
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_tooltip));
	}
}
