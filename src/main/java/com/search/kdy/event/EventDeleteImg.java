/*
 * Declares an empty class that has no fields or methods.
 */
package com.search.kdy.event;

public class EventDeleteImg {

}
