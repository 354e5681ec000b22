/*
 * Does the app-wide setup that the screens rely on: loads the fonts, creates the singleton image
 * loader, and parses the bundled models.json into ModelJsonParser.
 */
package com.model.management.app;

import android.app.Application;

import com.model.management.jsonparser.ModelJsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Loads the fonts, the image loader and the models at start.
 */
public class ModelManagementApp extends Application {
	/**
	 * Screens and fragments call imageLoader directly, so it must be initialised in onCreate
	 * before any activity starts.
	 */
	public static ImageLoader imageLoader;
	/** Id of the model that ModelDetailActivity shows. */
	public static String modelId;

	@Override
	public void onCreate() {
		super.onCreate();
		AppFonts.load(getAssets());
		imageLoader = ImageLoader.getInstance();
		// ImageLoader.init must run before the first displayImage call.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		try {
			InputStream in = getAssets().open("models.json");
			try {
				// The "\A" delimiter matches only the start of input, so next() returns the whole
				// file as one token. An empty file has no token, and next() then throws
				// NoSuchElementException.
				ModelJsonParser.parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			} finally {
				// The finally closes the asset stream even when parsing throws.
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("models.json is missing", e);
		}
	}
}
