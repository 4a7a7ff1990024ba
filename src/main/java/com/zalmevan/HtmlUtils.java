/*
 * Wraps an HTML fragment in a fixed page template and loads it into a WebView. The template puts
 * the marker tmp in one table cell, and getHtml substitutes the fragment there; its styles cap
 * image width at the page width and break long words inside the fixed-layout table.
 */
package com.zalmevan;

import android.webkit.WebView;

/**
 * 处理显示html页面
 */
public class HtmlUtils {

	private static String tmp = "#0123456789#";
	
	/**
	 * 根据网络数据，设置网页要显示的内容。网络数据必须都是HTML规则的
	 * @param webView
	 * @param html
	 */
	public static void setWebView(WebView webView,String html){
		try {
			// A null base URL makes the WebView use about:blank as the page's base; exceptions are
			// printed, not rethrown.
			webView.loadDataWithBaseURL(null,getHtml(html),"text/html","UTF-8",null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 实例化 html代码
	 * @param html 网络数据
	 * @return
	 */
	public static String getHtml(String html){
		String htmlTmp = getHtmlTmp();
		String content = "";
		// A plain "> 0" suffices because the marker sits well after the start of the template;
		// replace substitutes every occurrence, here just one.
		if(htmlTmp.indexOf(tmp)>0){
			content = htmlTmp.replace(tmp, html);
		}else{
			content = html;
		}
		return content;
	}
	
	private static String getHtmlTmp() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(
				"<!DOCTYPE html><html lang='en'><head><meta charset='UTF-8'><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, target-densitydpi=medium-dpi, user-scalable=no' /></head>");
		buffer.append(
				"<style>img {max-width: 100% !important;}body{margin: 0px;padding:0px 8px;}.table_content{table-layout:fixed;width: 100%;}.table_td{word-wrap : break-word ;}</style>");
		buffer.append("<body><table class='table_content'><tr><td class='table_td'>");
		buffer.append(tmp);
		buffer.append("</td></tr></table></body>");
		return buffer.toString();
	}
}
