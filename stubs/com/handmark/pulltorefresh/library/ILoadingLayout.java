/*
 * Stand-in for handmark Android-PullToRefresh's ILoadingLayout (no registry serves it): the
 * labels of the loading bar, as utils.ListViewUtils sets them.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setPullLabel(CharSequence label);

	void setReleaseLabel(CharSequence label);

	void setRefreshingLabel(CharSequence label);

	void setLastUpdatedLabel(CharSequence label);
}
