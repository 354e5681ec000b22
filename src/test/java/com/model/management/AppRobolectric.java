/*
 * Test helpers that start MainActivity as the launcher would, wait for the map's markers and open
 * the search results. waitFor drives both the main looper's clock and real time, because
 * clustering and image loading finish off the main thread.
 */
package com.model.management;

import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its manifest says and waits for its background work (clustering, images). */
final class AppRobolectric {

	static MainActivity startMain() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// This confirms that the manifest's launcher activity is MainActivity before building it
		// from that same intent.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** The map once its markers are on it: one cluster and one single model. */
	static GMapFragment clusteredMap(MainActivity activity) throws Exception {
		final GMapFragment map = (GMapFragment) activity.getSupportFragmentManager().findFragmentByTag("GMapFragment");
		// Two markers in total, whether cluster or single, is the expected count for the bundled
		// models. It needs mClusterManager to exist first, since the map creates it
		// asynchronously.
		waitFor(() -> map.mClusterManager != null
				&& map.mClusterManager.getClusterMarkerCollection().getMarkers().size()
						+ map.mClusterManager.getMarkerCollection().getMarkers().size() == 2);
		return map;
	}

	/** Taps the cluster's marker and returns the search results that it shows. */
	static SearchResultsFragment showResults(MainActivity activity) throws Exception {
		GMapFragment map = clusteredMap(activity);
		// The tap is delivered through the cluster manager's own marker handler, which reaches the
		// map's cluster-click code as a real tap would.
		map.mClusterManager.onMarkerClick(map.mClusterManager.getClusterMarkerCollection().getMarkers().iterator().next());
		// Idling runs the fragment transaction that the click posted, so the results fragment can
		// be found by its tag.
		shadowOf(activity.getMainLooper()).idle();
		return (SearchResultsFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchResultsFragment");
	}

	/** Runs the main looper, with time passing, until the condition holds (or fails after 10 s). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// This makes 200 tries, each advancing the looper's clock by 100 ms and sleeping 50 ms of
		// real time for background threads. That gives at most 200 × 50 ms = 10 s of real waiting.
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		// A final check after the loop lets a condition that became true during the last sleep
		// still pass.
		assertTrue("condition not met in time", condition.call());
	}
}
