/*
 * Contract for a list that owns a loading view it can show, hide and report on.
 */
package com.evlalio;

import android.view.View;

public interface ListViewWithLoadingIndicator {
	public void setLoadingView(View view);

	public View getLoadingView();

	public void showLoadingView();

	public void hideLoadingView();

	public boolean isLoadingViewVisible();
}
