/*
 * Null and blank checks for strings, where blank means nothing is left after removing spaces.
 */
package com.search.kdy.util;

public class StringUtils {

    public static boolean isNull(String str) {
        // Only ' ' is stripped, so a tab-only string counts as content.
        return str == null || "".equals(str.replace(" ", ""));
    }


    public static String ToNull(String str) {
        return str==null?"":str;
    }

    public static boolean isEmpty(String mobile) {
       return  isNull(mobile);
    }

    public static boolean isNotNull(String str) {
        return !isNull(str);
    }
}
