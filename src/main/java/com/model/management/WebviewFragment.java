/*
 * Shows one of four pages in a WebView, picked by the static webpage field: a sign-in page, a
 * sign-up page, an inline About text, or a booking page built from the current model's name.
 * onCreateView inflates the WebView, configures and loads it, then shows the back button and a
 * "more" icon in the host's header. The host must be a MainActivity or a ModelDetailActivity, and
 * the booking page needs the latter. newInstance keeps the prior title for onDestroy to put back.
 */
package com.model.management;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

@SuppressLint("SimpleDateFormat")
public class WebviewFragment extends Fragment implements View.OnClickListener {

	enum WebPage {
		Login, Signup, AboutUs, BookThisModel
	}

	/**
	 * Static, so the value set last is shared by every instance and must be set before
	 * onCreateView; null falls through to the booking branch.
	 */
	public static WebPage webpage;
	View root;
	WebView webView;
	/**
	 * Title the header had before this fragment, restored in onDestroy.
	 */
	private CharSequence oldText;
	ProgressDialog progressDialog;

	public static WebviewFragment newInstance(CharSequence title) {
		WebviewFragment fragment = new WebviewFragment();
		fragment.oldText = title;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// The layout's root is the WebView itself, so it is also the fragment's view.
		webView = (WebView) inflater.inflate(R.layout.fragment_webview, container, false);
		initUI();
		setHeaderbar();
		
		return webView;
	}
	
	private void initUI() {
		findViewById();
		setViewState();
		setActionListener();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A page left before it finishes takes its wait dialog with it.
		if (progressDialog != null) progressDialog.dismiss();
	}

	private void setHeaderbar() {
		View actionbarView = null;
		if(getActivity() instanceof MainActivity) {
			actionbarView = ((MainActivity) getActivity()).actionbarView;
		} else {
			actionbarView = ((ModelDetailActivity) getActivity()).actionbarView;
		}
		actionbarView.findViewById(R.id.btnBack).setVisibility(View.VISIBLE);
		ImageView btnMore = (ImageView) actionbarView.findViewById(R.id.ivRight);
		
		btnMore.setImageResource(R.drawable.btn_header_more);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setViewState() {
		// Creating the client shows the progress dialog at once. It is dismissed in
		// onPageFinished or when the view is destroyed, and later link loads do not show it again.
		webView.setWebViewClient(new AppWebViewClients());
		// Enable Javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// A wide viewport with overview mode makes remote pages zoom out to fit the screen width;
		// the About branch turns both off for its local HTML.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		if (webpage == WebPage.Login) {
			webView.loadUrl("https://www.talentsite.example/account/sign_in/");
		} else if (webpage == WebPage.Signup) {
			webView.loadUrl("https://www.talentsite.example/account/sign_up/");
		} else if (webpage == WebPage.AboutUs) {
			String summary = "<html>\n  <style type=\"text/css\"> \n   @font-face { \n       font-family: MyFont; \n       src: url(\"file:///android_asset/GOTHIC.TTF\") \n   } \n   body { \n       font-family: MyFont; \n       font-size: medium; \n       text-align: justify; \n   } \n  </style> \n<Body><br> talentsite.example is the world\u2019s modeling community, leading the way internationally in connecting new faces and professional models with reputable agencies, agents and photographers.<br><br> Our dedicated team of professionals has a combined 30 years of experience in the modeling industry, from the catwalks of Milan, to designing IT systems for some of the premier model agencies in Europe.<br><br> We pride ourselves on delivering a service that is not only desired, but also innovative and highly effective. After a lengthy process of research and development including consultation with top modeling agencies,talentsite.example has been created to make a fast, streamlined and efficient service that gets proven results and is an essential tool for the modeling community.<br><br> We are passionate about providing a professional service, which benefits the participants in our highly competitive industry.</body></html>";
			webView.loadDataWithBaseURL(null, summary, "text/html", "utf-8", null);
			webView.getSettings().setLoadWithOverviewMode(false);
			webView.getSettings().setUseWideViewPort(false);
		} else {
			// The slug is the lowercased model name with each space made a hyphen: "Model Name"
			// becomes "model-name", and a double space gives two hyphens.
			webView.loadUrl("https://www.talentsite.example/model/" + ((ModelDetailActivity) getActivity()).model.getName().toLowerCase().replace(" ", "-") + "/book/");
		}
	}

	private void findViewById() {
		
	}

	private void setActionListener() {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Same host split as setHeaderbar: the saved title goes back into the header view and into
		// mTitle.
		if(getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).tvTitle.setText(oldText);
			((MainActivity) getActivity()).mTitle = oldText;
		} else {
			((ModelDetailActivity) getActivity()).tvTitle.setText(oldText);
			((ModelDetailActivity) getActivity()).mTitle = oldText;
		}
	}

	@Override
	public void onClick(View v) {
		
	}
	
	
	private class AppWebViewClients extends WebViewClient {

		public AppWebViewClients() {
			// The dialog is shown as soon as the client is built, before any load starts, and is
			// stored on the fragment so onDestroyView can close it.
			progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// keep every link inside this WebView
			view.loadUrl(url);
			// Returning true tells the WebView the URL was dealt with here, so it does not also
			// handle it.
			return true;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs for every finished page, including later link loads, each time on the same
			// dialog.
			progressDialog.dismiss();
		}
	}
}
