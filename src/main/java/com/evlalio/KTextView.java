/*
 * Text view whose font attribute in XML picks one of two app typefaces; any other value, or no
 * attribute, keeps the typeface the view already inherits.
 */
package com.evlalio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.model.management.R;
import com.model.management.app.AppFonts;

public class KTextView extends TextView {
	public KTextView(Context context) {
		super(context);
	}

	public static final int GOTHIC = 0;
	public static final int GOTHIC_BOLD = 1;

	public KTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.KView, 0, 0);
		// -1 is returned when the attribute is missing; it matches neither constant, so the switch
		// falls through to default.
		final int font = a.getInteger(R.styleable.KView_font, -1);	
		switch (font) {
		case GOTHIC:
			setTypeface(AppFonts.GOTHIC);
			break;
		case GOTHIC_BOLD:
			setTypeface(AppFonts.GOTHIC_BOLD);
			break;
		default:// addtionally add bold and italic typefaces
			break;
		}
		a.recycle();
	}

	/**
	 * This constructor reads no attributes, so the font attribute is ignored for views built
	 * through it.
	 */
	public KTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
