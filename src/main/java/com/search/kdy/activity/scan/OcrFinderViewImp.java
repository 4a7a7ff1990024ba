/*
 * A callback the finder view invokes on every timer tick.
 */
package com.search.kdy.activity.scan;

public interface OcrFinderViewImp {
    public void identify();
}
