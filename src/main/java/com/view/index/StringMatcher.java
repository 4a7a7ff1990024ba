package com.view.index;

/**
 * Section matching for the index list.
 */
public class StringMatcher {

	/** Whether value starts with keyword, ignoring case. */
	public static boolean match(String value, String keyword) {
		return value != null && keyword != null && value.toUpperCase().startsWith(keyword.toUpperCase());
	}
}
