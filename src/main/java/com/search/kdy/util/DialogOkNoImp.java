/*
 * Callback pair for a confirm/cancel dialog: cOk receives the typed text, and cNo receives
 * nothing.
 */
package com.search.kdy.util;

public interface DialogOkNoImp {

	void cOk(String dialogOkText);

	void cNo();

}
