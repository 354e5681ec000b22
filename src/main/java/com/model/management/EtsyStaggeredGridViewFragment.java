/*
 * Fragment that shows the current model's images as thumbnails in a staggered grid inside
 * ModelDetailActivity; tapping a thumbnail adds a GalleryFragment for that position on the back
 * stack. It reads the model, the action bar view and the title field from the hosting
 * ModelDetailActivity, so it only works attached to that activity. onCreateView inflates the root,
 * themes it through initUI, then builds the adapter. The header reads "Gallery" while this
 * fragment lives and is set back to "Details" in onDestroy.
 */
package com.model.management;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.evlalio.KTextView;
import com.model.management.app.ModelManagementApp;
import com.model.management.pojo.Image;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class EtsyStaggeredGridViewFragment extends Fragment {
	private View rootView;
	
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(
				R.layout.fragment_etsy_staggered_gridview, null);

		// initUI must follow the inflate, because it writes the theme background onto rootView.
		initUI();

		StaggeredGridView mGridView = (StaggeredGridView) rootView
				.findViewById(R.id.grid_view);

		// Gridview padding
		int margin = getResources().getDimensionPixelSize(
				R.dimen.padding_common_medium_x);
		mGridView.setPadding(margin, margin, margin, margin);

		// The image list comes straight from the host activity's model; getView below inflates its
		// own child layout for each cell.
		StaggeredAdapter adapter = new StaggeredAdapter(getActivity(),
				R.id.imageView, ((ModelDetailActivity) getActivity()).model
						.getImages());

		// Image loading keeps running during normal scrolls but pauses while the grid flings
		// (pauseOnScroll false, pauseOnFling true).
		mGridView.setOnScrollListener(new PauseOnScrollListener(
				ModelManagementApp.imageLoader, false, true));

		mGridView.setAdapter(adapter);

		rootView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returns true only for the back key, so back events reaching the root view are
				// consumed while other keys pass on.
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});

		return rootView;
	}

	private void initUI() {
		// get window background from current theme
		TypedValue typedValue = new TypedValue();
		getActivity().getTheme().resolveAttribute(
				android.R.attr.windowBackground, typedValue, true);

		// The theme's window background may be a color literal or a drawable reference; the type
		// range check picks the matching setter.
		if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
				&& typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
			rootView.setBackgroundColor(typedValue.data);
		} else {
			rootView.setBackgroundResource(typedValue.resourceId);
		}

		setHeaderbar("Gallery");
		findViewById();
		setViewState();
		setActionListener();
	}

	/**
	 * Writes the title to both the host's mTitle field and its action bar title view, so the two
	 * stay in step.
	 */
	private void setHeaderbar(String title) {
		KTextView tvTitle = (KTextView) ((ModelDetailActivity) getActivity()).actionbarView
				.findViewById(R.id.tvTitle);
		((ModelDetailActivity) getActivity()).mTitle = title;
		tvTitle.setText(title);
	}

	private void setActionListener() {

	}

	private void setViewState() {

	}

	private void findViewById() {

	}

	private class StaggeredAdapter extends ArrayAdapter<Image> {

		public StaggeredAdapter(Context context, int textViewResourceId,
				List<Image> objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Only new cells are inflated and tagged with a ViewHolder; recycled ones already
			// carry the tag read just below.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.etsy_staggered_gridview_child, null);

				ViewHolder vh = new ViewHolder();
				vh.imageView = (DynamicHeightImageView) convertView.findViewById(R.id.imageView);
				convertView.setTag(vh);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();

			// The thumbnail URL of the item at this position is loaded into the cell's image view,
			// replacing whatever a recycled cell showed before.
			ModelManagementApp.imageLoader.displayImage(getItem(position)
					.getThumb_url(), new ImageViewAware(holder.imageView, false));
			
			// A fresh listener is set on every bind so the captured position matches the item now
			// shown in a recycled cell.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// add rather than replace keeps the grid underneath the gallery, and
					// addToBackStack lets the gallery be popped back off.
					getFragmentManager()
					.beginTransaction()
					.add(R.id.fragmentContainer,
							GalleryFragment.newInstance(position))
					.addToBackStack(null).commit();
				}
			});
			return convertView;
		}

		private class ViewHolder {
			DynamicHeightImageView imageView;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Restores the detail screen's title once the gallery grid is gone.
		setHeaderbar("Details");
	}
}
