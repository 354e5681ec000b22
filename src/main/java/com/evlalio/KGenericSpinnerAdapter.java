package com.evlalio;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.model.management.R;
import com.model.management.app.AppFonts;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter whose closed view shows the hint until selected becomes true. Dropdown rows
 * always show the real items.
 */
public class KGenericSpinnerAdapter<E> extends BaseAdapter {
	private List<E> mDisplayedValues;
	private List<E> dataList;
	LayoutInflater mInflater;
	private String hint;
	private int layoutId;
	private int dropDownLayoutId;
	private TextView text;
	boolean selected = false;

	/**
	 * empty list for emptying out the spinner.
	 */
	private List<E> emptyList = new ArrayList<E>();

	public KGenericSpinnerAdapter(Context context, List<E> items) {
		hint = "";
		layoutId = android.R.layout.simple_spinner_item;
		dropDownLayoutId = android.R.layout.simple_list_item_1;

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both fields hold the caller's list itself, not a copy, so reset() restores exactly what
		// was passed in.
		mDisplayedValues = items;

		dataList = items;

	}

	/**
	 * with custom hint
	 * 
	 * @param context
	 * @param hint
	 * @param items
	 */
	public KGenericSpinnerAdapter(Context context, String hint,
			List<E> items) {
		this(context, items);
		this.hint = hint;
	}

	/**
	 * Sets whether the spinner view should display the hint.
	 * 
	 * @param flag
	 *            <b>true</b> to show the hint
	 */
	public void showHint(boolean flag) {
		// selected is package-visible; KSpinner's touch listener also sets it to true.
		selected = !flag;
	}

	/**
	 * Returns whether the hint is visible, that is the spinner has <b>not been
	 * touched</b> and <code>showHint(Boolean.FALSE)</code> has not been called.
	 * 
	 * @return boolean value indicating visibility of the Hint set by the
	 *         programmer.
	 */
	public boolean isHintVisible() {
		return !selected;
	}

	/**
	 * empties the Spinner.
	 */
	public void empty() {
		// Swaps in the shared empty list and leaves dataList untouched, so getCount() becomes 0
		// and reset() can bring the data back.
		mDisplayedValues = emptyList;
		notifyDataSetChanged();
	}

	/**
	 * Resets to previous data.
	 */
	public void reset() {
		mDisplayedValues = dataList;
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(layoutId, null);
		}
		text = (TextView) convertView.findViewById(android.R.id.text1);
		text.setTypeface(AppFonts.GOTHIC);
		// Scale font horizontally
		TypedValue tempVal = new TypedValue();
		// Horizontal scale comes from a float dimen, resolving references.
		convertView.getResources().getValue(R.dimen.textScaleX, tempVal, true);
		text.setTextScaleX(tempVal.getFloat());
		// An empty hint, which the two-argument constructor leaves, turns hint mode off so items
		// show before any touch. Otherwise every position shows the hint.
		if (selected || hint.length() == 0) {
			text.setText(mDisplayedValues.get(position).toString());
		} else {
			text.setText(hint);
		}
		return convertView;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {

		return mDisplayedValues.get(position);
	}

	@Override
	public int getCount() {

		return mDisplayedValues.size();
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(dropDownLayoutId, null);
		}

		text = (TextView) convertView.findViewById(android.R.id.text1);
		text.setTypeface(AppFonts.GOTHIC);
		text.setText(mDisplayedValues.get(position).toString());
		return convertView;

	}
}
