/*
 * Holds the app's two Gothic typefaces as static fields, filled from asset files by load. They
 * stay null until load runs, which ModelManagementApp does at start.
 */
package com.model.management.app;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * The app's typefaces, read from the assets at start.
 */
public class AppFonts {
	public static Typeface GOTHIC;
	public static Typeface GOTHIC_BOLD;

	/**
	 * Each call builds new Typeface objects and replaces the old ones. A missing asset file fails
	 * inside Typeface.createFromAsset.
	 */
	public static void load(AssetManager assets) {
		GOTHIC = Typeface.createFromAsset(assets, "GOTHIC.TTF");
		GOTHIC_BOLD = Typeface.createFromAsset(assets, "GOTHICB.TTF");
	}
}
