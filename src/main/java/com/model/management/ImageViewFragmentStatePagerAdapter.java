/*
 * Feeds a pager with one ImageFragment per URL in the given list. Each fragment reads its URL back
 * from its arguments and hands it to the shared image loader, which fills a plain ImageView.
 */
package com.model.management;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.model.management.app.ModelManagementApp;

import java.util.List;

/**
 * One page per image URL, each showing that image through ModelManagementApp.imageLoader.
 */
public class ImageViewFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
	private final List<String> urls;

	/**
	 * The list is kept by reference, and getCount reads its size each time. The pager should be
	 * told of changes with notifyDataSetChanged.
	 */
	public ImageViewFragmentStatePagerAdapter(FragmentManager fm, List<String> urls) {
		super(fm);
		this.urls = urls;
	}

	@Override
	public Fragment getItem(int position) {
		ImageFragment fragment = new ImageFragment();
		Bundle args = new Bundle();
		// The URL travels in the arguments bundle rather than a field, so a fragment that the
		// adapter rebuilds from saved state still knows its image.
		args.putString(ImageFragment.URL, urls.get(position));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	/**
	 * Must stay public and static with a no-argument constructor, because the fragment manager
	 * recreates it by reflection.
	 */
	public static class ImageFragment extends Fragment {
		static final String URL = "url";

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// This needs ModelManagementApp.onCreate to have set up imageLoader already. The
			// loader fills the view later, so the view is returned while still empty.
			ModelManagementApp.imageLoader.displayImage(getArguments().getString(URL), imageView);
			return imageView;
		}
	}
}
