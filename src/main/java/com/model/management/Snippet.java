/*
 * Sets text on annotated fields by reflection: annotengine walks this class's declared fields. For
 * each one marked SetText whose type is TextView or a subclass, it calls setText with the
 * annotation's text on the field's current value.
 */
package com.model.management;

import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Snippet {

	@SetText(text = "dana")
	private EditText etSearch;

	private void annotengine() {
		Field[] fields = this.getClass().getDeclaredFields();
		for (final Field field : fields) {
			SetText annos = field.getAnnotation(SetText.class);
			if (annos != null) {
				try {
					if (TextView.class.isAssignableFrom(field.getType())) {
						Method method = field.getType().getSuperclass()
								.getMethod("setText", CharSequence.class);
						method.invoke(field.get(this), annos.text());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}
}
