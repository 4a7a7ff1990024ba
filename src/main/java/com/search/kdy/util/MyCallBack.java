/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.search.kdy.util;

public  class   MyCallBack {
}
