/*
 * Tests SearchResultsFragment's tiles and its links: the name, location, decoded height and
 * subscription badge on each tile, the photo height worked out from screen width, the header map
 * button and Back returning to the map, and a tile or single marker opening ModelDetailActivity
 * for its model.
 */
package com.model.management;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.model.management.app.ModelManagementApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {

	/**
	 * Returns the text of a TextView found by id in a tile.
	 */
	static String text(View tile, int id) {
		return ((TextView) tile.findViewById(id)).getText().toString();
	}

	/**
	 * A badge with no drawable reports 0. Otherwise the result is the drawable's resource id, so
	 * tests compare against R.drawable values.
	 */
	static int badge(View tile) {
		ImageView badge = (ImageView) tile.findViewById(R.id.ivBadge);
		// Robolectric's shadow records which resource a drawable was created from.
		return badge.getDrawable() == null ? 0 : shadowOf(badge.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tilesShowPhotoNameLocationHeightAndBadge() throws Exception {
		MainActivity activity = AppRobolectric.startMain();
		GridView grid = (GridView) AppRobolectric.showResults(activity).getView().findViewById(R.id.grid_view);
		assertEquals("Search Results", activity.tvTitle.getText().toString());
		final View anna = grid.getAdapter().getView(0, null, grid);
		View chloe = grid.getAdapter().getView(1, null, grid);
		View eva = grid.getAdapter().getView(2, null, grid);
		assertEquals("Anna Bell", text(anna, R.id.tvName));
		assertEquals("London, UK", text(anna, R.id.tvLocation));
		assertEquals("5'9\"", text(anna, R.id.tvHeight));
		// The first two tiles show different premium badges, and the third shows none.
		assertEquals(R.drawable.ic_search_result_tile_premium_unlimited, badge(anna));
		assertEquals(R.drawable.ic_search_result_tile_premium_starter, badge(chloe));
		assertEquals(0, badge(eva));
		// The photo is 1.25 times half the screen width, with the halving done as integer
		// division. For example, 480 px gives 480 / 2 = 240, and 240 × 1.25 = 300.
		assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels / 2 * 1.25),
				anna.findViewById(R.id.ivModel).getLayoutParams().height);
		// The tile's photo loads asynchronously, so the test waits for its drawable.
		AppRobolectric.waitFor(() -> ((ImageView) anna.findViewById(R.id.ivModel)).getDrawable() != null);
	}

	@Test
	public void mapButtonAndBackBringTheMapBack() throws Exception {
		MainActivity activity = AppRobolectric.startMain();
		SearchResultsFragment results = AppRobolectric.showResults(activity);
		ImageView right = (ImageView) activity.actionbarView.findViewById(R.id.ivRight);
		// While results are on show, the right button carries the map icon.
		assertEquals(R.drawable.btn_header_map, shadowOf(right.getDrawable()).getCreatedFromResId());
		right.performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(results.isHidden() && MainActivity.isCurrentMapFrag);
		// Back on the map, the right button returns to the drawer ("more") icon.
		assertEquals(R.drawable.btn_header_more, shadowOf(right.getDrawable()).getCreatedFromResId());

		AppRobolectric.showResults(activity);
		// The header's Back leads to MainActivity.onBackPressed. With nothing on the back stack
		// and a map present, it shows the map instead of finishing.
		activity.actionbarView.findViewById(R.id.btnBack).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(results.isHidden() && MainActivity.isCurrentMapFrag);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void mapButtonAddsAMapWhenNoneExists() throws Exception {
		MainActivity activity = AppRobolectric.startMain();
		SearchResultsFragment results = AppRobolectric.showResults(activity);
		// commitNow removes the map at once, leaving no "GMapFragment" for the map button to find.
		activity.getSupportFragmentManager().beginTransaction()
				.remove(activity.getSupportFragmentManager().findFragmentByTag("GMapFragment")).commitNow();
		// The map button is expected to add a new map when none exists.
		activity.actionbarView.findViewById(R.id.ivRight).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(results.isHidden());
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GMapFragment").isVisible());
	}

	/**
	 * Checks that the last started intent targets ModelDetailActivity with only the
	 * reorder-to-front flag. It then builds that activity from the intent and checks that it finds
	 * the named model.
	 */
	static void assertOpensDetailsOf(MainActivity activity, String name) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ModelDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, started.getFlags());
		// Building from the recorded intent runs the detail screen's onCreate, which looks the
		// model up by the static ModelManagementApp.modelId.
		ModelDetailActivity details = Robolectric.buildActivity(ModelDetailActivity.class, started).setup().get();
		assertEquals(name, details.model.getName());
		assertEquals(name, ((TextView) details.findViewById(R.id.tvName)).getText().toString());
		assertEquals("Details", details.tvTitle.getText().toString());
	}

	@Test
	public void aTileOpensThatModelsDetails() throws Exception {
		MainActivity activity = AppRobolectric.startMain();
		GridView grid = (GridView) AppRobolectric.showResults(activity).getView().findViewById(R.id.grid_view);
		grid.getAdapter().getView(1, null, grid).performClick();
		// Tapping the tile at position 1 stores that model's id, 102, before the detail screen
		// starts.
		assertEquals("102", ModelManagementApp.modelId);
		assertOpensDetailsOf(activity, "Chloe Dean");
	}

	@Test
	public void aSingleModelsMarkerOpensItsDetails() throws Exception {
		MainActivity activity = AppRobolectric.startMain();
		GMapFragment map = AppRobolectric.clusteredMap(activity);
		Marker single = map.mClusterManager.getMarkerCollection().getMarkers().iterator().next();
		// The marker click is reported as handled, and it opens the details of the model that
		// stands alone on the map.
		assertTrue(map.mClusterManager.onMarkerClick(single));
		assertOpensDetailsOf(activity, "Mia Nash");
	}
}
