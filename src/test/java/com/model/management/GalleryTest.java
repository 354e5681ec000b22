/*
 * Tests the model detail gallery for the model with id 101. Its grid shows three thumbnails,
 * tapping one opens a HackyViewPager at that image, the header's arrows and "n of 3" title follow
 * the page, and Back steps from pager to grid to details.
 */
package com.model.management;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.etsy.android.grid.StaggeredGridView;
import com.model.management.app.ModelManagementApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * Each child is either an ImageView or a group whose first child is the image. The result is
	 * true only when exactly count of them have a drawable, so both unloaded and extra images fail
	 * it.
	 */
	static boolean allShowImages(ViewGroup group, int count) {
		int shown = 0;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			ImageView image = (ImageView) (child instanceof ImageView ? child : ((ViewGroup) child).getChildAt(0));
			shown += image != null && image.getDrawable() != null ? 1 : 0;
		}
		return shown == count;
	}

	static ModelDetailActivity galleryOfAnna() throws Exception {
		// ModelDetailActivity reads this static id in onCreate, so it must be set before the
		// activity is built.
		ModelManagementApp.modelId = "101";
		ModelDetailActivity activity = Robolectric.buildActivity(ModelDetailActivity.class).setup().get();
		activity.findViewById(R.id.btnGallery).performClick();
		// Idling commits the gallery fragment transaction that the click posted, so grid_view
		// exists before it is looked up.
		shadowOf(activity.getMainLooper()).idle();
		final StaggeredGridView grid = (StaggeredGridView) activity.findViewById(R.id.grid_view);
		// Thumbnails load on background threads, so the test waits until all three have drawables.
		AppRobolectric.waitFor(() -> allShowImages(grid, 3));
		return activity;
	}

	@Test
	public void galleryGridShowsEachThumbnailAndBackRestoresDetails() throws Exception {
		ModelDetailActivity activity = galleryOfAnna();
		assertEquals("Gallery", activity.tvTitle.getText().toString());
		// Back pops the gallery's back-stack entry, and the header title goes back to the
		// activity's "Details".
		activity.onBackPressed();
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("Details", activity.tvTitle.getText().toString());
	}

	@Test
	public void thumbnailOpensThePagerAtItsImageAndTheArrowsFollowThePage() throws Exception {
		ModelDetailActivity activity = galleryOfAnna();
		((ViewGroup) activity.findViewById(R.id.grid_view)).getChildAt(1).performClick();
		shadowOf(activity.getMainLooper()).idle();
		final HackyViewPager pager = (HackyViewPager) activity.findViewById(R.id.viewpager);
		// The tapped child at index 1 opens the pager at item 1. The title is position plus one
		// over the count, giving "2 of 3".
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2 of 3", activity.tvTitle.getText().toString());
		// With the pager on item 1 and ViewPager's default off-screen limit of one page, pages 0,
		// 1 and 2 are all built, so all three images can load.
		AppRobolectric.waitFor(() -> allShowImages(pager, 3));

		View prev = activity.findViewById(R.id.btnPrev), next = activity.findViewById(R.id.btnNext);
		next.performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals("3 of 3", activity.tvTitle.getText().toString());
		// On the last page the Next arrow is gone and Previous stays visible.
		assertEquals(View.GONE, next.getVisibility());
		assertEquals(View.VISIBLE, prev.getVisibility());
		// From the middle page both arrows are visible.
		prev.performClick();
		assertEquals(View.VISIBLE, next.getVisibility());
		assertEquals(View.VISIBLE, prev.getVisibility());
		prev.performClick();
		assertEquals("1 of 3", activity.tvTitle.getText().toString());
		assertEquals(View.GONE, prev.getVisibility());

		// Back from the pager returns to the grid, whose title is "Gallery".
		activity.onBackPressed();
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("Gallery", activity.tvTitle.getText().toString());
	}
}
