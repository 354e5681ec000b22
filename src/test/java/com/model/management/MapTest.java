/*
 * Tests MainActivity's map: the start state, turning parsed models into clustered markers and a
 * camera target, the GPS-off alert, the drawer toggle, and tapping a cluster to show and refill
 * SearchResultsFragment. Several tests replace ModelJsonParser's data after start to drive the map
 * with small model lists.
 */
package com.model.management;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.algo.StaticCluster;
import com.model.management.app.ModelManagementApp;
import com.model.management.jsonparser.ModelJsonParser;
import com.model.management.pojo.ModelClusterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/**
	 * This builds a fresh tile for each adapter position instead of reading the grid's children,
	 * so every entry is read even if the grid has not laid it out.
	 */
	static List<String> names(GridView grid) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tvName)).getText().toString());
		}
		return names;
	}

	@Test
	public void startsOnTheMapWithItsTitle() {
		MainActivity activity = AppRobolectric.startMain();
		assertTrue(activity.getApplication() instanceof ModelManagementApp);
		// A fresh start shows the map fragment and the "Search Results" header title.
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GMapFragment").isVisible());
		assertEquals("Search Results", activity.tvTitle.getText().toString());
	}

	@Test
	public void parsedModelsBecomeClusteredMarkersAndTheCameraZoomsToOne() throws Exception {
		// This waits until the bundled models give two markers in total.
		GMapFragment map = AppRobolectric.clusteredMap(AppRobolectric.startMain());
		// Five UK models make one cluster; New York stands alone; the model without coordinates has none.
		assertEquals(1, map.mClusterManager.getClusterMarkerCollection().getMarkers().size());
		Marker single = map.mClusterManager.getMarkerCollection().getMarkers().iterator().next();
		assertEquals(new LatLng(40.7128, -74.0060), single.getPosition());
		// The camera's zoom is checked exactly, with a delta of 0.
		assertEquals(5f, map.getMap().getCameraPosition().zoom, 0);
		LatLng target = map.getMap().getCameraPosition().target;
		// The camera target is either the lone marker or a point in the cluster (latitude above
		// 50), so the test accepts whichever model the map chooses.
		assertTrue(target.equals(single.getPosition()) || target.latitude > 50);
	}

	/** Starts the app on these models and returns the map once it holds its one single marker. */
	static GMapFragment mapWithOneMarker(String json) throws Exception {
		MainActivity activity = AppRobolectric.startMain();
		// The document is replaced after the activity has started, so the map is expected to build
		// its markers from this list rather than the bundled one.
		ModelJsonParser.parse(json);
		final GMapFragment map = (GMapFragment) activity.getSupportFragmentManager().findFragmentByTag("GMapFragment");
		// A single item marker and no clusters is the expected result for each JSON used below.
		AppRobolectric.waitFor(() -> map.mClusterManager != null && map.mClusterManager.getMarkerCollection().getMarkers().size() == 1);
		return map;
	}

	@Test
	public void aListOfOneModelGetsItsMarkerAndTheCamera() throws Exception {
		// The test JSON uses unquoted keys and single quotes, which Gson accepts here. One model
		// with both coordinates becomes the camera target.
		GMapFragment map = mapWithOneMarker("{models:[{id:'1',latitude:'48.85',longitude:'2.35'}]}");
		assertEquals(new LatLng(48.85, 2.35), map.getMap().getCameraPosition().target);
	}

	@Test
	public void modelsLackingACoordinateGetNoMarkerAndTheCameraGoesToOneThatHasBoth() throws Exception {
		// A model with no coordinates, or with a latitude but no longitude, gets no marker. The
		// only complete model (id 3) is both the single marker and the camera target.
		GMapFragment map = mapWithOneMarker("{models:[{id:'1'},{id:'2',latitude:'1.5'},{id:'3',latitude:'48.85',longitude:'2.35'}]}");
		assertEquals(new LatLng(48.85, 2.35), map.getMap().getCameraPosition().target);
	}

	@Test
	public void gpsOffShowsTheAlertWhoseTurnOnOpensLocationSettings() {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// GPS is switched off in the shadow location manager before the activity starts, since the
		// alert is expected during startup.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		MainActivity activity = AppRobolectric.startMain();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Please enable your GPS for a better experience.", shadowOf(alert).getMessage().toString());
		// The positive button is expected to start the location settings screen, which is checked
		// by its intent action below.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void gpsOnShowsNoAlert() {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// With GPS on, no dialog of any kind should have been shown.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		AppRobolectric.startMain();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void menuButtonTogglesTheDrawerAndTheTitle() throws Exception {
		final MainActivity activity = AppRobolectric.startMain();
		// On the map, the header's right button opens the drawer.
		activity.actionbarView.findViewById(R.id.ivRight).performClick();
		// The drawer slides on each drawn frame, as computeScroll runs.
		AppRobolectric.waitFor(() -> { activity.mDrawerLayout.computeScroll(); return activity.mDrawerLayout.isDrawerOpen(activity.mDrawerList); });
		// While the drawer is open the header shows mDrawerTitle, the activity's label.
		assertEquals(activity.mDrawerTitle, activity.tvTitle.getText().toString());
		activity.actionbarView.findViewById(R.id.ivRight).performClick();
		AppRobolectric.waitFor(() -> { activity.mDrawerLayout.computeScroll(); return !activity.mDrawerLayout.isDrawerVisible(activity.mDrawerList); });
		// Once the drawer has closed, the title returns to "Search Results".
		assertEquals("Search Results", activity.tvTitle.getText().toString());
	}

	@Test
	public void clusterTapShowsItsModelsAndALaterTapRefillsTheSameResults() throws Exception {
		MainActivity activity = AppRobolectric.startMain();
		SearchResultsFragment results = AppRobolectric.showResults(activity);
		GMapFragment map = (GMapFragment) activity.getSupportFragmentManager().findFragmentByTag("GMapFragment");
		// Showing the results hides the map and clears the shared map-on-show flag.
		assertTrue(map.isHidden());
		assertFalse(MainActivity.isCurrentMapFrag);
		GridView grid = (GridView) results.getView().findViewById(R.id.grid_view);
		// The tapped cluster holds five models, and the model that stands alone on the map is not
		// among them.
		assertEquals(5, grid.getAdapter().getCount());
		assertFalse(names(grid).contains("Kate Lane"));

		// The right button returns to the map first, so the next cluster tap starts from the map
		// screen.
		activity.actionbarView.findViewById(R.id.ivRight).performClick();
		shadowOf(activity.getMainLooper()).idle();
		// A hand-built cluster holding only the third parsed model stands in for a second map tap.
		StaticCluster<ModelClusterItem> other = new StaticCluster<ModelClusterItem>(new LatLng(51, 0));
		other.add(new ModelClusterItem(new LatLng(51, 0), ModelJsonParser.modelJson.getModels().get(2)));
		map.onClusterClick(other);
		shadowOf(activity.getMainLooper()).idle();
		// The same SearchResultsFragment instance is found again, so a later tap refills it
		// instead of adding a new one.
		assertSame(results, activity.getSupportFragmentManager().findFragmentByTag("SearchResultsFragment"));
		assertTrue(results.isVisible() && map.isHidden());
		// The grid now lists only the third model's name.
		assertEquals("[Eva Ford]", names(grid).toString());
	}
}
