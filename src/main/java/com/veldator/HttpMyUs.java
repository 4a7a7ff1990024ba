/*
 * Runs one SOAP call against Deploy.URL on an AsyncTask; newInstance builds the task and executes
 * it at once. doInBackground sends every key of the JSON data as a SOAP property and parses the
 * JSON reply into a ResInfoMyBean. onPostExecute closes the dialog and routes ResultNum 1 to
 * onSuccess and anything else to onFailure. Cancelling skips both callbacks, and a null callback
 * is allowed.
 */
package com.veldator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.util.DialogUtil;
import com.search.kdy.util.StringUtils;

import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/** 访问网络方法 */
@SuppressLint("NewApi")
public class HttpMyUs extends AsyncTask<Void, Void, ResInfoMyBean> {

	/** 访问网络方法名 */
	private String methodName;
	
	/** 访问网络提交的数据 */
	private JSONObject data;

	private MyCallBacMykImp _MyCallBack;
	private HttpMyUs _my = this;
	/**
	 * Created with the optional text but not shown by this class; being public, callers can show
	 * it, and dismiss closes and clears it.
	 */
	public DialogUtil dialog ;

	public HttpMyUs(String methodName, JSONObject data, MyCallBacMykImp _MyCallBackImp,Context _act,String msg) {
		this.methodName = methodName;
		this.data = data;
		this._MyCallBack = _MyCallBackImp;
		if (_act != null) {
			dialog = DialogUtil.createDialog(_act);
			if(msg != null){
				dialog.setText(msg);
			}
		}
	}
	/**
	 * Without a Context no dialog is created.
	 */
	public static HttpMyUs newInstance(String methodName, JSONObject data, MyCallBacMykImp _MyCallBackImp) {
		return newInstance(methodName,data,_MyCallBackImp,null,null);
	}

	public static HttpMyUs newInstance(String methodName, JSONObject data, MyCallBacMykImp _MyCallBackImp,Context context) {
		return newInstance(methodName,data,_MyCallBackImp,context,null);
	}

	/**
	 * 调用访问网络方法
	 * @param methodName 调用的方法名
	 * @param data 访问网络提交的数据
	 * @param _MyCallBackImp 回调接口
	 * */
	public static HttpMyUs newInstance(String methodName, JSONObject data, MyCallBacMykImp _MyCallBackImp,Context context,String msg) {

		HttpMyUs httpUs = new HttpMyUs(methodName, data, _MyCallBackImp,context,msg);
		httpUs.execute();
		return httpUs;
	}

	@Override
	protected ResInfoMyBean doInBackground(Void... arg0) {
		String URL, SOAP_ACTION;
		ResInfoMyBean result = null;
		try {
			if (data == null) data = new JSONObject();

			// Null data is first replaced by an empty map; UserInfo is then added only when
			// StringUtils.isNull judges the CheckKey entry empty, so requests carrying a CheckKey
			// go without it.
			if (StringUtils.isNull(data.getString("CheckKey"))) {
				data.put("UserInfo", BaseApplication.getUserInfo());
			}
			L.e("网络值:" + data.toString() + "  " + methodName);

			String nameSpace = "http://tempuri.org/";// 命名空间
			URL = Deploy.URL;// 服务器路径
			SOAP_ACTION = nameSpace + methodName;

			SoapObject request = new SoapObject(nameSpace, methodName);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
			envelope.dotNet = true;

			Set<String> set = data.keySet();
			for (String string : set) {
				request.addProperty(string, data.get(string));
			}

			envelope.bodyOut = request;
			envelope.setOutputSoapObject(request);

			// The second argument is the timeout in milliseconds, here 60 seconds.
			HttpTransportSE httpTranstation = new HttpTransportSE(URL, 1000 * 60);

			httpTranstation.call(SOAP_ACTION, envelope);

			L.e("访问网络得到值(" + methodName + "):  " + envelope.getResponse());

			JSONObject soap = JSON.parseObject(envelope.getResponse().toString());

			int resultNum = 0;
			String message = "";
			int count = 0;
			String jsonStr = "";
			String dt = "";
			String GroupID = "";

			try {
				resultNum = soap.getIntValue("ResultNum");
				message = soap.getString("Message");
				count = soap.getIntValue("Count");
				dt = soap.getString("Dt");
				jsonStr = soap.getString("JsonStr");
				GroupID = soap.getString("GroupID");
			} catch (Exception e) {
				// A null parse result is rethrown so the fallback below applies; other read errors
				// keep what was already read.
				if (soap == null) throw e;
			}

			result = new ResInfoMyBean(jsonStr, resultNum, message, count,dt, GroupID);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every caught failure ends as ResultNum 0 with a network-error message, so onPostExecute
		// gets a non-null result.
		if (result == null) {
			result = new ResInfoMyBean();
			result.setResultNum(0);
			result.setMessage("网络异常，请重新试！");
		}
		return result;
	}

	@Override
	protected void onCancelled(ResInfoMyBean result) {
		super.onCancelled(result);
		L.e("手动取消网络:" + methodName);
		dismiss();
	}

	@Override
	protected void onPostExecute(ResInfoMyBean result) {
		super.onPostExecute(result);
		// Exceptions thrown by the callbacks are printed and swallowed so they don't escape
		// onPostExecute.
		try {
			dismiss();
			if (_MyCallBack != null) {
				if (result.getResultNum() == 1) {
						_MyCallBack.onSuccess(result);
				} else {
					_MyCallBack.onFailure(result);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void dismiss() {
		if (dialog != null){
			dialog.dismiss();
			// Clearing the field makes repeated dismiss calls a no-op.
			dialog = null ;
		}
	}

	public interface MyCallBacMykImp {
		/** 网络提交表单，得到服务器返回值的方法 */
		public abstract void onSuccess(ResInfoMyBean result);
		/** 网络提交失败的方法 */
		public abstract void onFailure(ResInfoMyBean result);
	}
}
