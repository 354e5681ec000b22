package com.evlalio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.model.management.R;

import java.util.Arrays;

/**
 * A custom class that shows proxy text(Hint), when the spinner population is
 * still in progress or when the user has not selected anything.<br/>
 * <b>e.g.:set <code>-Please Select-</code> as the <em>default</em> value of
 * the spinner</b>
 * 
 */
public class KSpinner extends Spinner {
	public KSpinner(Context context) {
		super(context);
	}

	public static final int GOTHIC = 0;
	public static final int GOTHIC_BOLD = 1;

	public KSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.KSpinner, 0, 0);
		// The hint and an optional string-array resource. An adapter is built only when both are
		// given; otherwise the caller must set one.
		String hint = a.getString(R.styleable.KSpinner_hint);
		int dataArrayRes = a.getResourceId(R.styleable.KSpinner_entries, 0);
		String[] data = null;
		if (dataArrayRes != 0) {
			data = getResources().getStringArray(dataArrayRes);
		}

		if (hint != null && data != null) {
			KGenericSpinnerAdapter<String> baseAdapter = new KGenericSpinnerAdapter<String>(
					context, hint, Arrays.asList(data));
			this.setAdapter(baseAdapter);
		}
		a.recycle();

	}

	/**
	 * Initialised after super() returns but before the constructor body, so it exists when the
	 * constructor calls setAdapter.
	 */
	private SpinnerTouchListener spinnerTouchListener = new SpinnerTouchListener();
	
	
	/**
	 * overriding to enable hint support
	 * 
	 * @param adapter
	 *            expected to be an instance of KGenericSpinnerAdapter
	 */
	public void setAdapter(SpinnerAdapter adapter) {
		super.setAdapter(adapter);
		// Every adapter is cast to KGenericSpinnerAdapter, so any other SpinnerAdapter throws
		// ClassCastException here.
		spinnerTouchListener
				.setBaseAdapter((KGenericSpinnerAdapter) adapter);
		this.setOnTouchListener(spinnerTouchListener);
	}
	
	private class SpinnerTouchListener implements OnTouchListener {
		KGenericSpinnerAdapter baseAdapter;

		@Override
		public boolean onTouch(View view, MotionEvent me) {

			// Any touch, even one that picks nothing, leaves hint mode for good. Returning false
			// lets the Spinner still handle the touch.
			baseAdapter.selected = true;
			baseAdapter.notifyDataSetChanged();
			return false;
		}

		public void setBaseAdapter(KGenericSpinnerAdapter baseAdapter) {
			this.baseAdapter = baseAdapter;
		}

	}
}
