/*
 * Reads the current text of an EditText or TextView as a String. If reading throws, for example on
 * a null view, the exception is printed and an empty string is returned.
 */
package com.search.kdy.util;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class QueryUtils {
    public Activity _act;

    private View open_query;    // 最底部的查询按钮

    private View query_content;//  查询菜单页面


    public String getText(EditText editText) {
        String str = "";
        try {
            str = editText.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public String getText(TextView textView) {
        String str = "";
        try {
            str = textView.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
