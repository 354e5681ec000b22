/*
 * Shows the models behind a list of map cluster items as an image grid; tapping a tile opens that
 * model's detail screen, and the header button switches to the map. newInstance copies each item's
 * Model into modelList. onCreateView records the screen size and runs initUI, which paints the
 * theme background, sets the header, builds the adapter over that same list and adds the scroll
 * listener. The host must be a MainActivity, whose shared header view and static isCurrentMapFrag
 * flag this fragment updates.
 */
package com.model.management;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalio.KTextView;
import com.model.management.app.ModelManagementApp;
import com.model.management.jsonparser.ModelJsonParser;
import com.model.management.pojo.Model;
import com.model.management.pojo.ModelClusterItem;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsFragment extends Fragment {

	private View rootView;
	private GridView gridView;
	private GridViewAdapter adapter;
	List<Model> modelList;

	/**
	 * Screen size in pixels, read in onCreateView before the adapter is built; the adapter uses
	 * the width.
	 */
	int screenWidth, screenHeight;
	
	public static SearchResultsFragment newInstance(List<ModelClusterItem> clusterModelList) {
		SearchResultsFragment myFragment = new SearchResultsFragment();
		myFragment.modelList = new ArrayList<Model>();
		for(ModelClusterItem modelClusterItem : clusterModelList) {
			myFragment.modelList.add(modelClusterItem.getModel());
    	}
		return myFragment;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When shown again, the header is rewritten, since other fragments use the same header
		// title and right button.
		if(!hidden) {
			setHeaderbar();
		}
		// The static flag ends up true while this fragment is hidden and false while it is shown.
		MainActivity.isCurrentMapFrag = hidden;
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.fragment_search_results, container, false);
		gridView = (GridView) rootView.findViewById(R.id.grid_view);
		MainActivity.isCurrentMapFrag = false;
		
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		initUI();
		return rootView;
	}
	
	public void setSearchResultList(List<ModelClusterItem> clusterModelList) {
    	// Refills the same list object the adapter holds, then notifies it. This needs
    	// onCreateView to have run, since the adapter is made there; an empty input list empties
    	// the grid.
    	modelList.clear();
    	for(ModelClusterItem modelClusterItem : clusterModelList) {
			modelList.add(modelClusterItem.getModel());
    	}
    	adapter.notifyDataSetChanged();
    }

	private void initUI() {
		TypedValue typedValue = new TypedValue();
		getActivity().getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true);
		if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
		    // windowBackground is a color
		    int color = typedValue.data;
		    rootView.setBackgroundColor(color);
		    gridView.setBackgroundColor(color);
		} else {
		    // windowBackground is not a color, probably a drawable
		    rootView.setBackgroundResource(typedValue.resourceId);
		    gridView.setBackgroundResource(typedValue.resourceId);
		}
		
		setHeaderbar();
		findViewById();
		setViewState();
		setActionListener();
	}
	
	private void setHeaderbar() {
		View actionbarView = ((MainActivity) getActivity()).actionbarView;
		((KTextView) actionbarView.findViewById(R.id.tvTitle)).setText("Search Results");
		((MainActivity) getActivity()).mTitle = "Search Results";

		actionbarView.findViewById(R.id.btnBack).setVisibility(View.VISIBLE);
		ImageView btnMap = (ImageView) actionbarView.findViewById(R.id.ivRight);
		btnMap.setImageResource(R.drawable.btn_header_map);
		// Shows an existing GMapFragment if the manager has one. Only when none is found is this
		// fragment hidden and a new map added under the tag "GMapFragment", in two separate
		// transactions.
		btnMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<Fragment> fragmentList = getFragmentManager().getFragments();
				for(Fragment fragment : fragmentList) {
					if(fragment instanceof GMapFragment) {
						MainActivity.hideOtherAndShowThisFragment(getActivity(), fragment);
						return;
					}
				}
				getFragmentManager().beginTransaction().hide(SearchResultsFragment.this).commit();
				getFragmentManager().beginTransaction().add(R.id.fragmentContainer, new GMapFragment(), "GMapFragment").commit();
			}
		});
		
		((ActionBarActivity) getActivity()).setTitle("Search Results");
	}

	
	@SuppressLint("NewApi")
	private void findViewById() {
	}

	private void setActionListener() {
		// Image loading carries on during a touch scroll and pauses only during a fling.
		gridView.setOnScrollListener(new PauseOnScrollListener(ModelManagementApp.imageLoader, false, true));
	}

	private void setViewState() {
		adapter = new GridViewAdapter(getActivity(), modelList);
		gridView.setAdapter(adapter);
	}

	private class GridViewAdapter extends BaseAdapter {

		private class ViewHolder {
			ImageView ivModel;
			ImageView ivBadge;
			TextView tvName;
			TextView tvLocation;
			TextView tvHeight;
		}

		List<Model> mDisplayedValues;
		LayoutInflater inflater;
		
		int imageHeight;

		public GridViewAdapter(Context context, List<Model> modelList) {

			mDisplayedValues = modelList;
			// A null list falls back to the parser's shared model list, or to a new empty list if
			// that is null too.
			if(mDisplayedValues == null) {
				if(ModelJsonParser.modelJson.getModels() != null) {
					mDisplayedValues = ModelJsonParser.modelJson.getModels();
				} else {
					mDisplayedValues = new ArrayList<Model>();
				}
			}
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// Half the screen width at a 5:4 height ratio: a width of 1080 gives 540 * 1.25 = 675
			// pixels. The halving is integer division, so 1081 also gives 675.
			imageHeight = (int) ((screenWidth / 2) * 1.25);
		}

		@Override
		public int getCount() {
			return mDisplayedValues.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View v = convertView;
			// Rows are inflated and their children looked up only when no recycled view is passed
			// in; the ViewHolder in the tag carries those lookups to later reuse.
			if (v == null)
			{
				v = inflater.inflate(R.layout.gridview_child, null);
				holder = new ViewHolder();
				holder.ivBadge = (ImageView) v.findViewById(R.id.ivBadge);
				holder.ivModel = (ImageView) v.findViewById(R.id.ivModel);
				holder.ivModel.getLayoutParams().height = imageHeight;
				
				holder.tvName = (TextView) v.findViewById(R.id.tvName);
				holder.tvLocation = (TextView) v.findViewById(R.id.tvLocation);
				holder.tvHeight = (TextView) v.findViewById(R.id.tvHeight);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			ModelManagementApp.imageLoader.displayImage(mDisplayedValues.get(position).getAvatar_url(), holder.ivModel);
			// The badge depends on an exact match of two subscription names. Any other name clears
			// it with resource 0, so a recycled row does not keep the previous model's badge.
			if (mDisplayedValues.get(position).getSubscription_name().equals("Premium Unlimited")){
				holder.ivBadge.setImageResource(R.drawable.ic_search_result_tile_premium_unlimited);
			} else if (mDisplayedValues.get(position).getSubscription_name().equals("Premium Starter")) {
				holder.ivBadge.setImageResource(R.drawable.ic_search_result_tile_premium_starter);
			} else {
				holder.ivBadge.setImageResource(0);
			}
			holder.tvName.setText(mDisplayedValues.get(position).getName());
			holder.tvLocation.setText(mDisplayedValues.get(position).getLocation());
			holder.tvHeight.setText(mDisplayedValues.get(position).getDisplayHeight());
			
			// A new listener on each bind captures this position, so a recycled row opens the
			// model it now shows.
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The chosen id goes through the static ModelManagementApp.modelId field, not
					// the intent. REORDER_TO_FRONT brings an existing ModelDetailActivity in the
					// task to the front instead of starting another.
					ModelManagementApp.modelId = mDisplayedValues.get(position).getId();
					Intent detailIntent = new Intent(getActivity(),
							ModelDetailActivity.class);
					detailIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(detailIntent);
				}
			});

			return v;
		}

	}
}
