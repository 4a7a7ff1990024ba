package com.zalmevan;

/**
 * 同com.search.kdy.util.Utils
 */
public class Utils extends com.search.kdy.util.Utils {
}
