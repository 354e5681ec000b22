/*
 * Gson target for the document's top-level object, whose only read key is "models".
 */
package com.model.management.pojo;

import java.util.List;

/**
 * The site's models document: {"models": [...]}.
 */
public class ModelJson {
	private List<Model> models;

	/**
	 * Returns null when the JSON has no "models" key.
	 */
	public List<Model> getModels() {
		return models;
	}
}
