/*
 * Fetches the current user's record from the server, stores it in BaseApplication.user and through
 * SPUtils under "user", then reports the result to a CallBackImp. Both methods send the same
 * request built from Deploy.getGetUserInfo() with no body and read only the first element of the
 * response's Dt JSON array. getUserInfo lets fastjson bind that element onto UserBean and notifies
 * _imp, while getUserInfo2 reads each key by name, builds UserBean through its constructor plus
 * setters, and notifies _imp2. A callback that was not supplied is skipped.
 */
package com.search.kdy.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.UserBean;

/**
 * 获取用户信息
 *
 */
public class UserInfoUtils {

	public Context _this;
	/**
	 * Set to the current time in milliseconds at the end of getUserInfo's success handler, whether
	 * parsing succeeded or failed; getUserInfo2 does not touch it.
	 */
	private long time;

	public CallBackImp _imp;
	/**
	 * Receives getUserInfo2's results; it stays null when the two-argument constructor is used.
	 */
	public CallBackImp _imp2;
	
	public UserInfoUtils(Context _this,CallBackImp _imp){
		this._this=_this;
		this._imp=_imp;
	}
	
	public UserInfoUtils(Context _this,CallBackImp _imp,CallBackImp _imp2){
		this._this=_this;
		this._imp=_imp;
		this._imp2=_imp2;
	}
	
	public void getUserInfo(){
		HttpUs.newInstance(Deploy.getGetUserInfo(), null,
				new HttpUs.MyCallBackImp() {

					@Override
					public void onSuccess(ResInfoBean info) {
						try {
							// A failure while parsing Dt or mapping the first element lands in the
							// catch below and is reported with the same fixed format-error
							// message.
							JSONArray arr = JSON.parseArray(info.getDt());
							if (arr.size() < 0) {
								if (_imp != null)
									_imp.onFailure("登录返回格式错误");
								return;
							}
							JSONObject obj1 = arr.getJSONObject(0);
							UserBean user = JSON.parseObject(
									obj1.toJSONString(), UserBean.class);
							// The global user is set and persisted before onSuccess fires, so a
							// callback can read BaseApplication.user directly.
							BaseApplication.user = user;
							SPUtils.setObject("user", user);
							if (_imp != null) {
								_imp.onSuccess();
							}
						} catch (Exception e) {
							if (_imp != null)
								_imp.onFailure("登录返回格式错误");
						}
						time=System.currentTimeMillis();
					}

					@Override
					public void onFailure(ResInfoBean info) {
						// A request failure passes the server's own message through unchanged.
						if (_imp != null) {
							_imp.onFailure(info.getMessage());
						}
					}
				}, null,null);
	}
	
	public void getUserInfo2(){
		HttpUs.newInstance(Deploy.getGetUserInfo(), null,
				new HttpUs.MyCallBackImp() {

					@Override
					public void onSuccess(ResInfoBean info) {
						try {
							JSONArray arr = JSON.parseArray(info.getDt());
							if (arr.size() < 0) {
								if (_imp2 != null)
									_imp2.onFailure("登录返回格式错误");
								return;
							}
							JSONObject obj1 = arr.getJSONObject(0);
							// Keys are case-sensitive and read with these exact spellings,
							// including IsYSB and IMGURL further down.
							String UserId = obj1.getString("UserId");
							String UserName = obj1.getString("UserName");
							String AddDate = obj1.getString("AddDate");
							String Description = obj1.getString("Description");
							String RoleName = obj1.getString("RoleName");
							String DepartmentName = obj1
									.getString("DepartmentName");
							String usableNum = obj1.getString("usableNum");
							String City = obj1.getString("City");
							String LoginDate = obj1.getString("LoginDate");
							String usableNum2 = obj1.getString("usableNum2");
							String isYSB = obj1.getString("IsYSB");
							String id = obj1.getString("id");
							String isShiMing = obj1.getString("isShiMing");
							String isShiMingUrl = obj1
									.getString("isShiMingUrl");
							String TiaoMa = obj1.getString("TiaoMa");
							String LuRuSheng = obj1.getString("LuRuSheng");
							String YuYinZhuanDuanXin = obj1
									.getString("YuYinZhuanDuanXin");
							String GuangGao = obj1.getString("GuangGao");
							// Arguments are positional, so their order must stay in step with
							// UserBean's constructor; note that LuRuSheng is passed before TiaoMa
							// here.
							UserBean user = new UserBean(UserId, UserName,
									AddDate, Description, RoleName,
									DepartmentName, usableNum, City, LoginDate,
									usableNum2, isYSB, id, isShiMing,
									isShiMingUrl, LuRuSheng, TiaoMa,
									YuYinZhuanDuanXin, GuangGao);
							user.setImgurl(obj1.getString("IMGURL"));
							user.setQianming(obj1.getString("qianming"));
							user.setMohu(obj1.getString("mohu"));
							user.setYuYinZhuanDuanXin(YuYinZhuanDuanXin);
							BaseApplication.user = user;
							SPUtils.setObject("user", user);
							if (_imp2 != null) {
								_imp2.onSuccess();
							}
						} catch (Exception e) {
							if (_imp2 != null)
								_imp2.onFailure("登录返回格式错误");
						}

					}

					@Override
					public void onFailure(ResInfoBean info) {
						if (_imp2 != null) {
							_imp2.onFailure(info.getMessage());
						}
					}
				});
	}
	
	
	/**
	 * onSuccess carries no data, so the loaded user is read from BaseApplication.user; onFailure
	 * gets either the fixed format-error text or the server's message.
	 */
	public interface CallBackImp {
		public void onSuccess();

		public void onFailure(String msg);
	}
}
