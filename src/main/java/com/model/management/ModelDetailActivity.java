/*
 * Shows one model's avatar, name, location and height, chosen by matching
 * ModelManagementApp.modelId against the parsed model list. Its Gallery and Book buttons stack
 * EtsyStaggeredGridViewFragment or WebviewFragment over fragmentContainer on the back stack, so
 * Back removes them and returns to these details.
 */
package com.model.management;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalio.KTextView;
import com.model.management.app.ModelManagementApp;
import com.model.management.jsonparser.ModelJsonParser;
import com.model.management.pojo.Model;

/**
 * Shows the model whose id is ModelManagementApp.modelId, with its gallery and its booking page.
 */
public class ModelDetailActivity extends ActionBarActivity {

	View actionbarView;
	KTextView tvTitle;
	CharSequence mTitle;
	Model model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_model_detail);
		// This is a linear search by id over the list that ModelJsonParser filled at app start.
		// The first match wins.
		for (Model candidate : ModelJsonParser.modelJson.getModels()) {
			if (candidate.getId().equals(ModelManagementApp.modelId)) {
				model = candidate;
				break;
			}
		}

		// This reuses MainActivity's header, so the header's Back runs this activity's
		// onBackPressed, popping a stacked gallery or page before the activity closes.
		actionbarView = MainActivity.installActionBar(this);
		tvTitle = (KTextView) actionbarView.findViewById(R.id.tvTitle);
		// "Details" is kept in mTitle so that it can be handed to the web page fragment below.
		mTitle = "Details";
		tvTitle.setText(mTitle);

		// The avatar loads asynchronously through the shared loader, while the text fields are set
		// at once.
		ModelManagementApp.imageLoader.displayImage(model.getAvatar_url(), (ImageView) findViewById(R.id.ivModel));
		((TextView) findViewById(R.id.tvName)).setText(model.getName());
		((TextView) findViewById(R.id.tvLocation)).setText(model.getLocation());
		((TextView) findViewById(R.id.tvHeight)).setText(model.getDisplayHeight());

		findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSupportFragmentManager().beginTransaction()
						.add(R.id.fragmentContainer, new EtsyStaggeredGridViewFragment())
						.addToBackStack(null).commit();
			}
		});
		findViewById(R.id.btnBook).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page to show is passed through a static field rather than the fragment's
				// arguments. It must therefore be set before newInstance, and it holds for the
				// next WebviewFragment created.
				WebviewFragment.webpage = WebviewFragment.WebPage.BookThisModel;
				getSupportFragmentManager().beginTransaction()
						.add(R.id.fragmentContainer, WebviewFragment.newInstance(mTitle))
						.addToBackStack(null).commit();
			}
		});
	}
}
