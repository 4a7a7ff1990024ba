/*
 * Requests share text from GetShareQQ and shows it in share_content. The share button sends
 * whatever that view holds through a system chooser.
 */
package com.search.kdy.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 分享应用：GetShareQQ 返回的分享内容（JsonStr），由系统分享发给好友
 */
@ContentView(R.layout.center_shara_app)
public class CenterSharaAppActivity extends BaseActivity {
	@ViewInject(R.id.share_content)
	private TextView share_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite("分享应用");
		HttpUs.newInstance(Deploy.getGetShareQQ(), null, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				share_content.setText(info.getJsonStr());
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
			}
		}, _this, "加载中.");
	}

	@Event(R.id.share_btn)
	private void share_btn(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, share_content.getText().toString());
		// The chooser lets the user pick the target app each time.
		startActivity(Intent.createChooser(intent, "分享到"));
	}
}
