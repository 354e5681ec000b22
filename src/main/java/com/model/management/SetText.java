/*
 * Marks a field with text to apply at runtime; kept at runtime and limited to fields so reflection
 * can read it.
 */
package com.model.management;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SetText {
	String text() default "";
}
