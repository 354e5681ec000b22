/*
 * Pairs a Model with the LatLng it is drawn at, so the cluster manager can place it and a tap can
 * get back to the model.
 */
package com.model.management.pojo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A model's place on the map.
 */
public class ModelClusterItem implements ClusterItem {
	/**
	 * The position is fixed at construction and given back to the clustering code unchanged.
	 */
	private final LatLng position;
	private final Model model;

	public ModelClusterItem(LatLng position, Model model) {
		this.position = position;
		this.model = model;
	}

	@Override
	public LatLng getPosition() {
		return position;
	}

	public Model getModel() {
		return model;
	}
}
