/*
 * Map fragment that places each model with parseable coordinates as a clustered marker, moves the
 * camera to one of them and routes taps: a cluster opens a search results list of its models, a
 * single model opens ModelDetailActivity. onViewCreated sets the action bar through MainActivity's
 * shared fields, then polls every 500 ms until getMap returns a map, configures it and only then
 * builds the cluster manager, so mMap and mClusterManager stay null until that point. It also
 * checks the GPS provider and offers the location settings when it is off.
 */
package com.model.management;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.evlalio.KTextView;
import com.model.management.app.ModelManagementApp;
import com.model.management.jsonparser.ModelJsonParser;
import com.model.management.pojo.Model;
import com.model.management.pojo.ModelClusterItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class GMapFragment extends SupportMapFragment implements View.OnClickListener, ClusterManager.OnClusterClickListener<ModelClusterItem>, ClusterManager.OnClusterInfoWindowClickListener<ModelClusterItem>, ClusterManager.OnClusterItemClickListener<ModelClusterItem>
										, ClusterManager.OnClusterItemInfoWindowClickListener<ModelClusterItem>{
	
	private GoogleMap mMap = null;
	LatLng fromPosition, toPosition;
	private View progressBar;
	double latitude, longitude;
	private boolean gps_enabled = false;
	private LocationManager locManager;
	private static View root;
	ClusterManager<ModelClusterItem> mClusterManager;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Static flag on MainActivity; onHiddenChanged keeps it matching whether this map is
		// showing.
		MainActivity.isCurrentMapFrag = true;
		
		// Gets the location service
		initUI();
		// Set Header Bar(Button, Title)
		setHeaderbar();
		setMenuFooter();

		// Initialize the map once it is available.
		final Handler handler = new Handler();

		// getMap can return null until the map is ready, so the runnable re-posts itself every 500
		// ms until it gets a map.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mMap = getMap();
				if (mMap != null) {

					mMap.getUiSettings().setAllGesturesEnabled(true);

					mMap.getUiSettings().setZoomControlsEnabled(false);

					mMap.getUiSettings().setCompassEnabled(true);

					mMap.getUiSettings().setRotateGesturesEnabled(true);

					mMap.getUiSettings().setScrollGesturesEnabled(true);

					mMap.getUiSettings().setTiltGesturesEnabled(true);

					// Enable current location on map
					mMap.setMyLocationEnabled(true);

					// Drops any still-queued posts before setup, so the configuration below runs
					// once.
					handler.removeCallbacksAndMessages(null);

					// Clustering needs a non-null mMap, which is why it is started only inside
					// this branch.
					setUpClusterer();
				} else {
					// reset the handler
					handler.postDelayed(this, 500);
				}
			}
		}, 500);

		try {
			// locManager was set by initUI above; if the query throws, gps_enabled stays false and
			// the alert is shown.
			gps_enabled = locManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
		}

		if (!gps_enabled) {
			gpsAlert();
		}
	}

	private void setMenuFooter() {
		
	}

	/**
	 * Also called whenever the fragment is shown again, so the shared action bar gets this
	 * fragment's title, back button and menu action back.
	 */
	private void setHeaderbar() {
		View actionbarView = ((MainActivity) getActivity()).actionbarView;
		// Title
		KTextView tvTitle = (KTextView) actionbarView
				.findViewById(R.id.tvTitle);
		tvTitle.setText("Search Results");
		((MainActivity) getActivity()).mTitle = "Search Results";
		// Back Button
		actionbarView.findViewById(R.id.btnBack).setVisibility(View.VISIBLE);
		// Menu button toggles the drawer
		ImageView btnMore = (ImageView) actionbarView.findViewById(R.id.ivRight);
		btnMore.setImageResource(R.drawable.btn_header_more);
		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Toggles the drawer and swaps the bar title between mTitle and mDrawerTitle to
				// match the new drawer state.
				if (((MainActivity) getActivity()).mDrawerLayout
						.isDrawerOpen(((MainActivity) getActivity()).mDrawerList)) {
					((MainActivity) getActivity()).mDrawerLayout
							.closeDrawer(((MainActivity) getActivity()).mDrawerList);
					((MainActivity) getActivity()).tvTitle
							.setText(((MainActivity) getActivity()).mTitle);
				} else {
					((MainActivity) getActivity()).mDrawerLayout
							.openDrawer(((MainActivity) getActivity()).mDrawerList);
					((MainActivity) getActivity()).tvTitle
							.setText(((MainActivity) getActivity()).mDrawerTitle);
				}

			}
		});

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The header is re-applied only when becoming visible, while the static flag follows
		// visibility both ways.
		if (!hidden)
			setHeaderbar();
		MainActivity.isCurrentMapFrag = !hidden;
		
		
	}

	/**
	 * Gets the location manager.
	 */
	private void initUI() {
		locManager = (LocationManager) getActivity().getSystemService(
				Context.LOCATION_SERVICE);

	}

	private void addMarkersToMap(String name, String address, double lat,
			double longi) {
		LatLng current_point = new LatLng(lat, longi);
		// Adds a single marker directly to the map with a custom icon and opens its info window;
		// mMap must already be set.
		Marker marker = mMap.addMarker(new MarkerOptions().position(
				current_point).title(name).snippet(address));
		marker.showInfoWindow();
		// Changing marker icon
		marker.setIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.ic_map_tooltip));
	}

	/**
	 * Sets up the clusterer.
	 */
	private void setUpClusterer() {
		// Initialize the mClusterManager with the context and the map.
		mClusterManager = new ClusterManager<ModelClusterItem>(getActivity(), mMap);

		// Point the map's listeners at the listeners implemented by the mClusterManager.
	    mMap.setOnMarkerClickListener(mClusterManager);
	    // The map forwards camera, marker and info window events to the cluster manager, which
	    // re-clusters on camera changes and dispatches clicks to the listeners set below.
	    mMap.setOnCameraChangeListener(mClusterManager);
	    mMap.setOnInfoWindowClickListener(mClusterManager);
	    mMap.setOnMarkerClickListener(mClusterManager);
	    
		// This fragment handles all four cluster callbacks; only the cluster click and item click
		// do anything.
		mClusterManager.setOnClusterClickListener(this);
		mClusterManager.setOnClusterInfoWindowClickListener(this);
		mClusterManager.setOnClusterItemClickListener(this);
		mClusterManager.setOnClusterItemInfoWindowClickListener(this);

		// Add the model markers.
		addItems();

		// Calling cluster() will group all the items we added using mClusterManager.addItem().
		mClusterManager.cluster();
	}

	/**
	 * Installs the custom renderer, adds one cluster item per model whose coordinates are present
	 * and parse, then picks a model to centre the camera on.
	 */
	private void addItems() {
		// Custom renderer for markers in clusters
		mClusterManager.setRenderer(new CustomClusterRenderer<ModelClusterItem>(getActivity(), mMap, mClusterManager));
		
		List<Model> modelList = ModelJsonParser.modelJson.getModels();
		// An empty model list adds no items and leaves the camera where it is.
		if(modelList.size()>0) {
			for (Model model : modelList) {
				// Models whose coordinates are missing or fail to parse get no marker.
				if (model.getLatitude() == null || model.getLongitude() == null) continue;
				try {
					double lat = Double.parseDouble(model.getLatitude());
					double lng = Double.parseDouble(model.getLongitude());
					ModelClusterItem clusterItem = new ModelClusterItem(new LatLng(lat, lng), model);
					mClusterManager.addItem(clusterItem);
				} catch (NumberFormatException nfe) {
				}
			}
			// Retrieve random pin
			Random rnd = new Random();
			int pos = 0;
			// Random start index; with one model it is 0, and with 4 models nextInt(3) gives 0, 1
			// or 2.
			if (modelList.size() == 1) pos = 0;
			else pos = rnd.nextInt(modelList.size()-1);
			
			boolean flagContinue = true;
			int tries = 0;
			// Walks forward from the start, wrapping with modulo, until one model's coordinates
			// parse or every model has been tried once; with 4 models starting at 2 it checks 2,
			// 3, 0, 1. If none parses the camera does not move.
			do {
				if (modelList.get(pos).getLatitude() != null && modelList.get(pos).getLongitude() != null) {

					try {
						double lat = Double.parseDouble(modelList.get(pos).getLatitude());
						double lng = Double.parseDouble(modelList.get(pos).getLongitude());
						
						toPosition = new LatLng(lat, lng);
						// Animates to the chosen model at zoom level 5.
						mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
								toPosition, 5));
						// Ends the loop; pos and tries still advance once more but are not used
						// afterwards.
						flagContinue = false;
					} catch (NumberFormatException nfe) {
					}
				} 
				// Move on to the next model when this one has no usable position
				pos = (pos + 1) % modelList.size();
				tries++;
			}while (flagContinue && tries < modelList.size());
		}
	}
	
	/**
	 * Dialog whose positive button opens the system location settings; Cancel only dismisses it.
	 */
	public void gpsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		// Setting Dialog Title
		alertDialog.setTitle("Notification");
		// Setting Dialog Message
		alertDialog
				.setMessage("Please enable your GPS for a better experience.");

		// On pressing Settings button
		alertDialog.setPositiveButton("Turn ON",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent setting = new Intent(
								"android.settings.LOCATION_SOURCE_SETTINGS");
						startActivity(setting);
					}
				});

		// on pressing cancel button
		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		// Showing Alert Message
		alertDialog.show();
	}
	
	@Override
	public void onClick(View view) {
	}

	@Override
	public boolean onClusterClick(Cluster<ModelClusterItem> cluster) {
		Log.e("onClusterClick", "testing");
		
		// Reuses an existing SearchResultsFragment if the manager holds one: it is shown over the
		// others and given a copy of the cluster's items.
		List<Fragment> fragList = getFragmentManager().getFragments();
		for (Fragment frag : fragList) {
			if (frag instanceof SearchResultsFragment) {
				MainActivity.hideOtherAndShowThisFragment(getActivity(), frag);
				
				((SearchResultsFragment)frag).setSearchResultList(new ArrayList<ModelClusterItem>(cluster.getItems()));
				return true;
			}
		}
		
		// With no existing results fragment, the map is hidden and a new one tagged
		// "SearchResultsFragment" is added, in two separate transactions, neither on the back
		// stack.
		getFragmentManager()
		.beginTransaction()
		.hide(this).commit();
	
	getFragmentManager()
			.beginTransaction()
			.add(R.id.fragmentContainer, SearchResultsFragment.newInstance(new ArrayList<ModelClusterItem>(cluster.getItems())), "SearchResultsFragment").commit();
		// Returning true marks the click as handled by this listener.
		return true;
	}

	@Override
	public void onClusterInfoWindowClick(Cluster<ModelClusterItem> cluster) {
		// Does nothing.
		
	}

	@Override
	public void onClusterItemInfoWindowClick(ModelClusterItem clusterItem) {
		// Does nothing.
	}

	@Override
	public boolean onClusterItemClick(ModelClusterItem clusterItem) {
		Log.e("onClusterItemClick", "testing");
		
		// The chosen model's id travels through the static ModelManagementApp.modelId field; the
		// intent itself carries no extras.
		ModelManagementApp.modelId = clusterItem.getModel().getId();
		Intent intent = new Intent(getActivity(), ModelDetailActivity.class);

		// REORDER_TO_FRONT brings an existing ModelDetailActivity forward instead of stacking a
		// second instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		
		startActivity(intent);
		return true;
	}

}
