/*
 * Shows either HTML text or a web page in a WebView with JavaScript on, titled by the titleName
 * extra.
 */
package com.search.kdy.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.zalmevan.HtmlUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 网页：显示 extra url 的网页，或 extra html 的内容，标题为 titleName
 */
@ContentView(R.layout.web_view)
public class WebViewActivity extends BaseActivity {
	@ViewInject(R.id.web_view)
	private WebView web_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite(getIntent().getStringExtra("titleName"));
		web_view.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to another app.
		web_view.setWebViewClient(new WebViewClient());
		String html = getIntent().getStringExtra("html");
		// When both extras are given, html wins and url is ignored.
		if (html != null) {
			HtmlUtils.setWebView(web_view, html);
		} else {
			web_view.loadUrl(getIntent().getStringExtra("url"));
		}
	}
}
