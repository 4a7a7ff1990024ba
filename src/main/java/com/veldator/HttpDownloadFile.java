/*
 * Fetches a remote file into a local path built from BUtils.pathImg, the URL and a type suffix,
 * and reports that path through a CallBackFileImp. All the work starts in the constructor, reached
 * through newInstance. A non-HTTP string is handed back as it is, and a file already present at
 * the path is reported at once. Otherwise a cancellable loading dialog is shown and an xUtils GET
 * saves the file. Success results carry ResultNum 1 and download failures carry -1.
 */
package com.veldator;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.search.kdy.util.DialogUtil;
import com.veldator.HttpFileUs.CallBackFileImp;
import com.zalmevan.BUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpDownloadFile {

	public static HttpDownloadFile newInstance(Context _act, String url,String fileType, CallBackFileImp _imp) {
		HttpDownloadFile h = new HttpDownloadFile(_act, url, fileType,_imp);
		return h;
	}

	private boolean isHttp(String url) {
		boolean re = true;
		if (url == null || "".equals(url)) {
			return false;
		}
		if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
		} else {
			re = false;
		}
		return re;
	}

	private String url;
	private String fileType;
	private Context _act;
	private CallBackFileImp _imp;
	private String path;
	public HttpFileUs _my;
	private DialogUtil dialog ;//正在下载。。。。界面
	private Callback.Cancelable cancelable;

	private HttpDownloadFile(Context _act, String url,String fileType,
			CallBackFileImp _imp) {

		this._act = _act;
		this._imp = _imp;
		this.fileType = fileType ;
		this.url = url;

		// Callbacks in this branch and the cached-file branch fire synchronously, before
		// newInstance returns.
		if (!isHttp(url)) {
			if (_imp != null) {
				ResInfoMyBean info = new ResInfoMyBean(url, 1, "成功", 0, null, "");
				_imp.onSuccess(info);
			}
			
		}else{
			path = BUtils.pathImg + url + "." + fileType;
			File file = new File(path);
			if (file.isFile()){
				if (_imp != null) {
					ResInfoMyBean info = new ResInfoMyBean(path, 1, "成功", 0, null, "");
					_imp.onSuccess(info);
				}
			}else{
				if (_act != null) {
					dialog = DialogUtil.createDialog(_act);
					dialog.setText("正在下载文件");
					dialog.show();
					dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							// Back dismisses the dialog and cancels whichever of the task and the
							// xUtils request exist; returning false lets the dialog handle the key
							// too.
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								dismiss();
								if (_my != null) {
									_my.cancel(true);
								}
								if (cancelable != null) {
									cancelable.cancel();
								}
							} 
							return false;
						}
					});
				}
				downloadFile();
			}
		}


	}

	public void dismiss() {
		if (dialog != null){
			dialog.dismiss();//正在下载。。。。界面
		}
	}

	private void downloadFile() {


		RequestParams requestParams = new RequestParams(url);

		requestParams.setSaveFilePath(path);

		cancelable = x.http().get(requestParams, new Callback.ProgressCallback<File>(){

			@Override
			public void onSuccess(File result) {
				dismiss();
				if (_imp != null) {
					ResInfoMyBean info = new ResInfoMyBean(path, 1, "成功", 0, null, "");
					_imp.onSuccess(info);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A failed download reports a null JsonStr, so callers must not read a path from a
				// failure result.
				dismiss();
				if (_imp != null) {
					ResInfoMyBean info = new ResInfoMyBean(null,-1, "下载失败",0, null, "");
					_imp.onFailure(info);
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onWaiting() {

			}

			@Override
			public void onStarted() {

			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {

			}
		});

	}
}
