/*
 * Sets up the main screen's header, drawer and first fragment. MainActivity.installActionBar swaps
 * in the custom header, whose Back button runs onBackPressed. Drawer taps stack a WebviewFragment
 * over the container. The map fragment is added once under the tag "GMapFragment". onBackPressed
 * and hideOtherAndShowThisFragment switch between the map and whatever else is added, using the
 * static isCurrentMapFrag flag as shared state.
 */
package com.model.management;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evlalio.KTextView;

/**
 * Hosts the map and the search results under a custom action bar, with a drawer of web pages.
 */
public class MainActivity extends ActionBarActivity {

	/** True while the map is the fragment on show. */
	public static boolean isCurrentMapFrag;

	View actionbarView;
	KTextView tvTitle;
	CharSequence mTitle;
	CharSequence mDrawerTitle;
	DrawerLayout mDrawerLayout;
	ListView mDrawerList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Both titles start as the activity's label. mDrawerTitle is never changed here.
		mTitle = mDrawerTitle = getTitle();

		actionbarView = installActionBar(this);
		tvTitle = (KTextView) actionbarView.findViewById(R.id.tvTitle);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		mDrawerList = (ListView) findViewById(R.id.drawerList);
		// The drawer row's position indexes WebviewFragment.WebPage.values(), so the drawer_items
		// array must list its pages in the same order as that enum.
		final String[] pages = getResources().getStringArray(R.array.drawer_items);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, pages));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WebviewFragment.webpage = WebviewFragment.WebPage.values()[position];
				// The fragment is given mTitle before mTitle is replaced by the page's name below.
				// It therefore receives the title that was on show when the page opened.
				getSupportFragmentManager().beginTransaction()
						.add(R.id.fragmentContainer, WebviewFragment.newInstance(mTitle))
						.addToBackStack(null).commit();
				mTitle = pages[position];
				tvTitle.setText(mTitle);
				mDrawerLayout.closeDrawer(mDrawerList);
			}
		});

		// On recreation the fragment manager restores the existing map fragment, so adding it
		// again would put a second map in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragmentContainer, new GMapFragment(), "GMapFragment").commit();
		}
	}

	/** Back on the search results shows the map again; otherwise Back works as usual. */
	@Override
	public void onBackPressed() {
		Fragment map = getSupportFragmentManager().findFragmentByTag("GMapFragment");
		// The override applies only when the map exists but is not on show and nothing is on the
		// back stack. In that case the map is brought back instead of the activity closing. Any
		// back-stack entry, such as a web page, is popped first by the default handling.
		if (!isCurrentMapFrag && map != null && getSupportFragmentManager().getBackStackEntryCount() == 0) {
			hideOtherAndShowThisFragment(this, map);
		} else {
			super.onBackPressed();
		}
	}

	/** Puts the app's header (Back, title, right button) in place of the activity's action bar. */
	static View installActionBar(final ActionBarActivity activity) {
		// The header is inflated with no parent. It gets its layout params only when set as the
		// action bar's custom view below.
		View actionbarView = activity.getLayoutInflater().inflate(R.layout.actionbar, null);
		actionbarView.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routing the header's Back through onBackPressed makes it follow any override,
				// such as MainActivity's return to the map.
				activity.onBackPressed();
			}
		});
		ActionBar actionBar = activity.getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(actionbarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		return actionbarView;
	}

	/** In one transaction, hides every other added fragment and shows this one. */
	public static void hideOtherAndShowThisFragment(FragmentActivity activity, Fragment fragment) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// getFragments can hold null entries, and fragments that are not added cannot be hidden,
		// so both are skipped. The target itself is excluded so that it is only shown.
		for (Fragment other : activity.getSupportFragmentManager().getFragments()) {
			if (other != null && other != fragment && other.isAdded()) {
				transaction.hide(other);
			}
		}
		// Hiding and showing in the same transaction means the change is applied in a single step.
		transaction.show(fragment).commit();
	}
}
