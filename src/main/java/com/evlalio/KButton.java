package com.evlalio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;

import com.model.management.R;
import com.model.management.app.AppFonts;

/**
 * Button whose typeface and fixed rotation come from the KView attributes, and whose selected
 * state lives only in toggleFlag.
 */
public class KButton extends Button {

	boolean toggleFlag = false;
	int degree;

	public KButton(Context context) {
		super(context);
	}

	public static final int GOTHIC = 0;
	public static final int GOTHIC_BOLD = 1;

	public KButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.KView, 0, 0);
		// The font attribute picks the typeface; when it is absent, -1 falls to default and the
		// inherited typeface stays.
		final int font = a.getInteger(R.styleable.KView_font, -1);
		switch (font) {
		case GOTHIC:
			setTypeface(AppFonts.GOTHIC);
			break;
		case GOTHIC_BOLD:
			setTypeface(AppFonts.GOTHIC_BOLD);
			break;
		default:
			// addtionally add bold and italic typefaces
			break;
		}
		
		//Get degree to rotate view.
		degree = a.getInteger(R.styleable.KView_degree, 0);
		a.recycle();
	}
	
	@Override
	public boolean isSelected() {
		return toggleFlag;
	}
	
	@Override
	public void setSelected(boolean flag) {
		// The superclass is not called, so only isSelected() above sees this value.
		toggleFlag = flag;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Runs here because the pivot needs the final size. A zero-length animation with fillAfter
		// holds the view at degree about its center; a 100x40 view pivots at 50,20.
		if(degree != 0){
			// Setting the Animation Properties
			RotateAnimation animation = new RotateAnimation(degree, degree, w / 2, h / 2);
			
			animation.setFillAfter(true);
			animation.setDuration(0);
			
			this.setAnimation(animation);
		}
	}
}
