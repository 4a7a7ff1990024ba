/*
 * Shows the image record screen, with its layout named in the ContentView annotation; onCreate
 * only sets the title bar icon and caption through the base class.
 */
package com.search.kdy.activity.ysb;

import android.os.Bundle;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.ysbimage_activity)
public class YsbimageActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite(R.drawable.query_1,"图像记录");

    }
}
