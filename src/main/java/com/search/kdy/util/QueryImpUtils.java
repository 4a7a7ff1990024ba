/*
 * Declares one query method that takes no arguments and returns nothing.
 */
package com.search.kdy.util;

public interface QueryImpUtils {
    public  void  query ();
}
