/*
 * Robolectric tests that build the app's custom text view, button and spinner from attribute sets,
 * as layout inflation would, and check what each attribute does. The attrs helper turns name and
 * value pairs into an AttributeSet for a fresh activity, which every widget gets as its context.
 * One test covers the typeface choice, the rotation that the degree attribute sets up as the
 * button's animation, and the selected state. The other follows the spinner adapter's hint from
 * construction through a touch, emptying and reset.
 */
package com.model.management;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.evlalio.KButton;
import com.evlalio.KGenericSpinnerAdapter;
import com.evlalio.KSpinner;
import com.evlalio.KTextView;
import com.model.management.app.AppFonts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Names are looked up as attr resources of the app's package and values are paired by
	 * position, so the arguments must come in an even number or the read at i + 1 overruns the
	 * array.
	 */
	private AttributeSet attrs(String... namesAndValues) {
		org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			builder.addAttribute(activity.getResources().getIdentifier(namesAndValues[i], "attr", activity.getPackageName()), namesAndValues[i + 1]);
		}
		return builder.build();
	}

	@Test
	public void fontsRotationAndSelectedState() {
		assertSame(AppFonts.GOTHIC, new KTextView(activity, attrs("font", "gothic")).getTypeface());
		// With no font attribute the widget does not get the bold face.
		assertNotSame(AppFonts.GOTHIC_BOLD, new KTextView(activity, attrs()).getTypeface());
		KButton button = new KButton(activity, attrs("font", "gothic_bold", "degree", "90"));
		assertSame(AppFonts.GOTHIC_BOLD, button.getTypeface());

		button.layout(0, 0, 100, 40);
		Transformation transformation = new Transformation();
		button.getAnimation().initialize(100, 40, 100, 40);
		button.getAnimation().getTransformation(SystemClock.uptimeMillis(), transformation);
		// The centre (50, 20) stays put and the left-middle point (0, 20) goes to (50, -30), 50 px
		// above the centre: a 90-degree turn about the view's centre.
		float[] points = {50, 20, 0, 20};
		transformation.getMatrix().mapPoints(points);
		assertArrayEquals(new float[] {50, 20, 50, -30}, points, 0.001f);

		button.setSelected(true);
		assertTrue(button.isSelected());
		button.setSelected(false);
		assertFalse(button.isSelected());
	}

	@Test
	public void spinnerShowsItsHintUntilTouchedAndEmptiesAndResets() {
		KSpinner spinner = new KSpinner(activity, attrs("hint", "Please select", "entries", "@array/drawer_items"));
		KGenericSpinnerAdapter<?> adapter = (KGenericSpinnerAdapter<?>) spinner.getAdapter();
		assertTrue(adapter.isHintVisible());
		// While the hint shows, the closed view at position 1 shows the hint text, but the
		// drop-down still lists the real entry there.
		assertEquals("Please select", ((TextView) adapter.getView(1, null, spinner).findViewById(android.R.id.text1)).getText().toString());
		assertEquals("Sign up", ((TextView) adapter.getDropDownView(1, null, spinner).findViewById(android.R.id.text1)).getText().toString());

		// A single ACTION_DOWN is enough to hide the hint.
		spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(adapter.isHintVisible());
		TextView closed = (TextView) adapter.getView(1, null, spinner).findViewById(android.R.id.text1);
		assertEquals("Sign up", closed.getText().toString());
		assertEquals(1.0f, closed.getTextScaleX(), 0);

		adapter.empty();
		assertEquals(0, adapter.getCount());
		adapter.reset();
		// reset brings back all three entries of the array after empty.
		assertEquals(3, adapter.getCount());
		adapter.showHint(true);
		assertTrue(adapter.isHintVisible());
	}
}
