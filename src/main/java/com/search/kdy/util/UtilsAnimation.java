/*
 * Shows a view by setting it VISIBLE and hides it with GONE, so a hidden view takes no layout
 * space and no animation plays.
 */
package com.search.kdy.util;

import android.content.Context;
import android.view.View;

/**
 * 动画工具
 */
public class UtilsAnimation {

    /**
     * 出现控件
     * @param v
     */
    public static void showView( Context _cnt, View v){
        v.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏控件
     * @param v
     */
    public static void hideView(Context _cnt, final View v){
        v.setVisibility(View.GONE);
    }

}
