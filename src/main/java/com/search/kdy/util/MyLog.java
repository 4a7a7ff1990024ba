/*
 * Turns any object into text, writing "null" for a null one, and passes it to L.i or L.d while the
 * static allowI flag is true.
 */
package com.search.kdy.util;

import com.handmark.pulltorefresh.library.digua.utils.L;

public class MyLog {
    private static String tag="kdylog";
    private static String httpTag="kdyHttp";
    private static boolean  allowI = true;

    public static void  i( Object object){
        if(allowI) {
            String Log=object==null?"null":object.toString();
            L.i(Log);
        }
    }
    public static void  dH( Object object){
        if(allowI) {
            String Log=object==null?"null":object.toString();
            L.d(Log);
        }
    }
}
