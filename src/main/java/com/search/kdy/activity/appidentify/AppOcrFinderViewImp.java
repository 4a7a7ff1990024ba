/*
 * Callbacks the finder view makes: periodic recognition, number taps, other taps.
 */
package com.search.kdy.activity.appidentify;

public interface AppOcrFinderViewImp {
	public void identify();
	public void updataPhone();
	public void autofocus();
}
