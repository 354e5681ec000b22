/*
 * Shows the host model's images in a swipeable pager opened at a chosen index, and keeps the
 * host's header title in the form "N of M". onCreateView inflates the layout and runs initUI,
 * which reads the image list from the ModelDetailActivity host, sets the title, looks up views,
 * builds the adapter from each image's large URL and wires listeners, in that order. Swipes and
 * the Prev/Next buttons both end in onPageSelected, which updates the title and arrows, and
 * onDestroy sets the title to "Gallery".
 */
package com.model.management;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalio.KTextView;
import com.model.management.pojo.Image;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	private ImageViewFragmentStatePagerAdapter pagerAdapter;
	private HackyViewPager mViewPager;

	List<Image> imageList;
	int size;
	TextView tvTitle;
	ImageView btnNext, btnPrev;
	/**
	 * Zero-based index of the page to open first, set by newInstance; the title shows it plus one.
	 */
	int position;
	private View rootView;

	
	public static GalleryFragment newInstance(int position) {
		GalleryFragment myFragment = new GalleryFragment();
		myFragment.imageList = new ArrayList<Image>();
		myFragment.position = position;
		return myFragment;
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_gallery, null);
		initUI();
		rootView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// True only for the back key, so this view consumes it; every other key returns
				// false and goes on to normal handling.
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});

		return rootView;
	}

	private void initUI() {

		TypedValue typedValue = new TypedValue();
		getActivity().getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true);
		if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
		    // windowBackground is a color
		    rootView.setBackgroundColor(typedValue.data);
		    
		} else {
		    // windowBackground is not a color, probably a drawable
		    rootView.setBackgroundResource(typedValue.resourceId);
		}
		
		imageList = ((ModelDetailActivity) getActivity()).model.getImages();
		size = imageList.size();

		// Runs after size is set: opening at position 2 of 6 images gives "3 of 6".
		setHeaderbar(position + 1 + " of " + size);
		// findViewById must come before setViewState and setActionListener, which both use the
		// pager and buttons it looks up.
		findViewById();
		setViewState();
		setActionListener();

	}

	private void setHeaderbar(String str) {

		tvTitle = (KTextView) ((ModelDetailActivity) getActivity()).actionbarView
				.findViewById(R.id.tvTitle);
		((ModelDetailActivity) getActivity()).mTitle = str;
		tvTitle.setText(str);
	}

	private void setActionListener() {
		// Registered after setViewState has already moved to the start page, so that first move
		// does not reach onPageSelected and the arrows keep their layout visibility.
		mViewPager.setOnPageChangeListener(this);
		btnNext.setOnClickListener(this);
		btnPrev.setOnClickListener(this);

	}

	private void setViewState() {

		List<String> urls = new ArrayList<String>();
		for (Image image : imageList) {
			urls.add(image.getLarge_url());
		}

		pagerAdapter = new ImageViewFragmentStatePagerAdapter(
				getFragmentManager(), urls);

		mViewPager.setAdapter(pagerAdapter);

		mViewPager.setCurrentItem(position);
		mViewPager.setOffscreenPageLimit(5);
	}

	private void findViewById() {
		mViewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
		btnPrev = (ImageView) rootView.findViewById(R.id.btnPrev);
		btnNext = (ImageView) rootView.findViewById(R.id.btnNext);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		setHeaderbar("Gallery");

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int page) {
		mViewPager.setCurrentItem(page);
		String str = page + 1 + " of " + size;
		tvTitle.setText(str);
		((ModelDetailActivity) getActivity()).mTitle = str;
		// With 5 images, page 2 shows both arrows, page 4 only Prev and page 0 only Next. With one
		// image, page 0 is also the last, so the second branch hides Next and shows Prev.
		if (imageList.size() - 1 != page && page != 0) {
			btnNext.setVisibility(View.VISIBLE);
			btnPrev.setVisibility(View.VISIBLE);
		} else if (imageList.size() - 1 == page) {
			btnNext.setVisibility(View.GONE);
			btnPrev.setVisibility(View.VISIBLE);
		} else {
			btnNext.setVisibility(View.VISIBLE);
			btnPrev.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {

		if (v == btnPrev) {
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
		} else if (v == btnNext) {
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);

		}
	}
}
