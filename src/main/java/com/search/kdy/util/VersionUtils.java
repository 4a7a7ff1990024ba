/*
 * Asks the server whether a newer app version exists and, if so, can offer it in a dialog.
 * getVersion sends the installed version code, parses the first response record into ver and
 * compares its code with the installed one. It reports the outcome through VersionCallBackImp and,
 * when isDiog is set, calls showDiog. The dialog's update button opens ver's URL, while its other
 * button stores a time through SPUtils that Utils.CompareNowTime later checks before the dialog
 * shows again. ver is filled by getVersion and read by showDiog, so the dialog follows a
 * successful check.
 */
package com.search.kdy.util;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.Version;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;

import utils.PhoneUtil;

public class VersionUtils {

	private BaseActivity _this;
	private String className;
	private Version ver;

	/**
	 * Created in showDiog just before it is shown; both button handlers close it.
	 */
	private AlertDialog version_diog;

	/**
	 * Starts true in the constructor; setShowDiog(false) suppresses the dialog while _imp is still
	 * notified.
	 */
	private boolean isDiog;

	private static VersionUtils versionUtils;

	private VersionCallBackImp _imp;

	public void setImp(VersionCallBackImp _imp) {
		this._imp = _imp;
	}

	private VersionUtils(BaseActivity _act) {
		this.className = _act.getClass().getName();
		this._this = _act;
		isDiog = true;
	}

	public static VersionUtils instance(BaseActivity _act) {
		if (versionUtils != null) {
			String name = _act.getClass().getName();
			if (name.equals(versionUtils.className)) {
				return versionUtils;
			}
		}

		return new VersionUtils(_act);

	}

	public void setShowDiog(boolean isDiog) {
		this.isDiog = isDiog;
	}

	/**
	 * isShow only decides whether the activity is passed to HttpUs as the final argument; response
	 * handling is the same either way.
	 */
	public void getVersion(boolean isShow) {
		JSONObject data = new JSONObject();
		data.put("Version", PhoneUtil.getVerCode(_this));
		HttpUs.newInstance(Deploy.getGetVersion(), data,
				new HttpUs.MyCallBackImp() {

					@Override
					public void onSuccess(ResInfoBean info) {
						try {
							// When info is null, ResultNum is not 1, or any exception occurs, _imp
							// is not called at all.
							if (info == null)
								return;
							if (info.getResultNum() != 1)
								return;
							JSONArray arr = JSON.parseArray(info.getDt());
							JSONObject data = arr.getJSONObject(0);
							ver = JSON.parseObject(data.toJSONString(),
									Version.class);
							// An installed code of 12 and a server code of 13 report true; an
							// equal or lower server code reports false.
							if (ver.getCode() > PhoneUtil.getVerCode(_this)) {
								// _imp is told about the update before any dialog logic, so it
								// fires even when the dialog is disabled or postponed.
								if (_imp != null) {
									_imp.onSuccess(true);
								}
								if (isDiog) {
									try {
										// An empty stored string shows the dialog at once;
										// otherwise Utils.CompareNowTime decides. Exceptions here
										// are swallowed, leaving the _imp result in place.
										String timerStr = SPUtils.getString("");
										if (timerStr.equals("")) {
											showDiog();
										} else {
											if (Utils
													.CompareNowTime(timerStr))
												showDiog();
										}
									} catch (Exception e) {
									}
								}
							} else {
								if (_imp != null) {
									_imp.onSuccess(false);
								}
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(ResInfoBean info) {
						// A failed request is reported as "no update".
						if (_imp != null) {
							_imp.onSuccess(false);
						}
					}
				}, isShow ? _this : null);
	}

	private void showDiog() {
		View view = View.inflate(_this, R.layout.version_diog, null);
		TextView version_text = (TextView) view.findViewById(R.id.version_text);
		version_text.setText(ver.getDesc());
		view.findViewById(R.id.version_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// The dialog is closed before the URL is opened; a failure such as no
							// app handling the URL is silently ignored.
							version_diog.hide();
							version_diog.dismiss();
							version_diog.cancel();
							Uri myBlogUri = Uri.parse(ver.getUrl());
							Intent returnIt = new Intent(Intent.ACTION_VIEW,
									myBlogUri);
							_this.startActivity(returnIt);
						} catch (Exception e) {
						}
					}
				});
		view.findViewById(R.id.version_btn_2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							version_diog.hide();
							version_diog.dismiss();
							version_diog.cancel();
							// The string stored here is what the check in getVersion later passes
							// to Utils.CompareNowTime.
							String timerStr = Utils.getTimeData2(1);
							SPUtils.setString("", timerStr);
						} catch (Exception e) {
						}
					}
				});
		AlertDialog.Builder builder = new AlertDialog.Builder(_this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setView(view);
		version_diog = builder.create();
		// Closing by back press or an outside tap stores no time, so the dialog reappears on the
		// next check.
		version_diog.setCanceledOnTouchOutside(true);
		version_diog.setCancelable(true);
		builder.setCancelable(true);
		version_diog.show();
	}

	public interface VersionCallBackImp {
		public void onSuccess(boolean isUpdate);
	}

}
