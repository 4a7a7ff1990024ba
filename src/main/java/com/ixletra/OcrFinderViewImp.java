/*
 * Declares one callback, identify, with no arguments, for implementing views to supply.
 */
package com.ixletra;

public interface OcrFinderViewImp {
    void identify();
}
