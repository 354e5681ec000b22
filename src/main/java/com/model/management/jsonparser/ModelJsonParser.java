/*
 * Keeps the parsed model document in the static modelJson, shared by every screen that lists or
 * looks up models.
 */
package com.model.management.jsonparser;

import com.google.gson.Gson;
import com.model.management.pojo.ModelJson;

/**
 * Holds the models that the app shows, parsed from the site's JSON.
 */
public class ModelJsonParser {
	public static ModelJson modelJson;

	public static void parse(String json) {
		// Each call replaces the previous document. Gson fills the private fields by matching JSON
		// keys to field names, so keys absent from the JSON leave those fields null.
		modelJson = new Gson().fromJson(json, ModelJson.class);
	}
}
