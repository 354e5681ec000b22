/*
 * Tests WebviewFragment as opened from MainActivity's drawer and from ModelDetailActivity's Book
 * button: the URL or local data it loads, the header title while it is on show and after Back, the
 * wait dialog's life, and in-page link handling.
 */
package com.model.management;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.model.management.app.ModelManagementApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {

	/**
	 * Idling commits the pending fragment transaction before the search. The result is null when
	 * no WebviewFragment has been added.
	 */
	static WebView page(FragmentActivity activity) {
		shadowOf(activity.getMainLooper()).idle();
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof WebviewFragment) {
				return ((WebviewFragment) fragment).webView;
			}
		}
		return null;
	}

	@Test
	public void drawerPageLoadsItsUrlUnderItsTitleAndBackRestoresTheTitle() {
		MainActivity activity = AppRobolectric.startMain();
		// Row 0 picks the first WebPage value, whose header title is "Login".
		activity.mDrawerList.performItemClick(null, 0, 0);
		WebView view = page(activity);
		ShadowWebView page = shadowOf(view);
		assertEquals("https://www.talentsite.example/account/sign_in/", page.getLastLoadedUrl());
		assertEquals("Login", activity.tvTitle.getText().toString());
		// While a drawer page is on show, the right button keeps the drawer ("more") icon.
		assertEquals(R.drawable.btn_header_more,
				shadowOf(((ImageView) activity.actionbarView.findViewById(R.id.ivRight)).getDrawable()).getCreatedFromResId());

		// The page starts loading with a wait dialog showing.
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		WebViewClient client = page.getWebViewClient();
		// A link followed inside the page is reported as handled, and it is loaded in the same
		// WebView.
		assertTrue(client.shouldOverrideUrlLoading(view, "https://www.talentsite.example/about/"));
		assertEquals("https://www.talentsite.example/about/", page.getLastLoadedUrl());
		// Finishing the load dismisses the wait dialog.
		client.onPageFinished(view, "https://www.talentsite.example/about/");
		assertFalse(wait.isShowing());

		// Back pops the page, and the title it was given, "Search Results", is shown again.
		activity.onBackPressed();
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("Search Results", activity.tvTitle.getText().toString());
	}

	@Test
	public void aboutUsLoadsItsLocalTextWithoutOverviewMode() {
		MainActivity activity = AppRobolectric.startMain();
		// Row 2 is the About Us page, which loads inline HTML rather than a URL.
		activity.mDrawerList.performItemClick(null, 2, 2);
		WebView view = page(activity);
		// The inline HTML refers to the bundled font by its asset URL.
		assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("file:///android_asset/GOTHIC.TTF"));
		// This page keeps both overview mode and wide viewport off.
		assertFalse(view.getSettings().getLoadWithOverviewMode());
		assertFalse(view.getSettings().getUseWideViewPort());
		assertEquals("About Us", activity.tvTitle.getText().toString());
	}

	@Test
	public void bookThisModelOpensTheShownModelsPage() {
		// The Book button's page is chosen from the model with this id.
		ModelManagementApp.modelId = "101";
		ModelDetailActivity activity = Robolectric.buildActivity(ModelDetailActivity.class).setup().get();
		// The click commits through getSupportFragmentManager. page() idles the looper before
		// looking for the fragment.
		activity.findViewById(R.id.btnBook).performClick();
		assertEquals("https://www.talentsite.example/model/anna-bell/book/", shadowOf(page(activity)).getLastLoadedUrl());
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		// Left before the page finishes: the wait dialog goes with the page.
		activity.onBackPressed();
		shadowOf(activity.getMainLooper()).idle();
		// Popping the page before its load finishes also dismisses its wait dialog, and the header
		// returns to "Details".
		assertFalse(wait.isShowing());
		assertEquals("Details", activity.tvTitle.getText().toString());
	}
}
