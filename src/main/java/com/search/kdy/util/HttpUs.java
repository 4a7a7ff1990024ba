/*
 * Runs a SOAP call to the web service at Deploy.URL and turns the JSON text it returns into a
 * ResInfoBean. newInstance builds a task and executes it at once, and the constructor may show a
 * progress dialog that the Back key closes while cancelling the task. doInBackground sends every
 * key of the JSON argument as a request property. onPostExecute then closes the dialog and calls
 * onSuccess when ResultNum is 1, or onFailure otherwise. callWS and callWS2 make the same call
 * synchronously on the caller's thread.
 */
package com.search.kdy.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.zalmevan.L;

import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressLint("NewApi")
public class HttpUs extends AsyncTask<Void, Void, ResInfoBean> {
	private MyCallBackImp _MyCallBack;

	private JSONObject data;
	private String methodName = "";
	private HttpUs _my=this;
	public static HttpUs newInstance(String methodName, JSONObject data,
			MyCallBackImp _MyCallBackImp) {

		return newInstance(methodName, data, _MyCallBackImp, null, null);
	}

	public static HttpUs newInstance(String methodName, JSONObject data,
			MyCallBackImp _MyCallBackImp, Context context) {

		return newInstance(methodName, data, _MyCallBackImp, context, null);
	}

	/**
	 * The shorter overloads pass null for the missing context and message, and a null context
	 * means no dialog is shown. The returned task is already executing.
	 */
	public static HttpUs newInstance(String methodName,JSONObject data,final MyCallBackImp _MyCallBackImp,Context context,String msg) {
		HttpUs httpUs=new  HttpUs(methodName,data,_MyCallBackImp,context,msg);
		httpUs.execute();
		return httpUs;
	}

	/**
	 *
	 * @category 直接调用不走异步，容易抛错误
	 */
	public static SoapObject callWS(String methodName, JSONObject data) {
		// Returns the raw response object, or null when any step throws, including the cast when
		// the response is not a SoapObject. Uses SOAP 1.0 and a 30-second timeout.
		SoapObject result = null;
		try {
			if (data == null) {
				data = new JSONObject();
			}
			// The caller's JSONObject is changed in place, and any UserInfo it already held is
			// replaced.
			data.put("UserInfo", BaseApplication.getUserInfo());

			L.d("网络值:" + data.toString() + "  " + methodName);
			String NAMESPACE = "http://tempuri.org/";
			String URL = Deploy.URL;
			String SOAP_ACTION = NAMESPACE + methodName;
			SoapObject request = new SoapObject(NAMESPACE, methodName);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER10);
			envelope.dotNet = true;

			Set<String> set = data.keySet();
			for (String string : set) {
				request.addProperty(string, data.get(string));
			}

			envelope.bodyOut = request;
			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTranstation = new HttpTransportSE(URL, 30000);
			httpTranstation.call(SOAP_ACTION, envelope);

			L.d("访问网络得到值(" + methodName + "):  " + envelope.getResponse());
			result = (SoapObject) envelope.getResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Sends the same request as callWS with a 6-second timeout and never returns null: any failure
	 * yields a bean with ResultNum 0.
	 */
	public static ResInfoBean callWS2(String methodName, JSONObject data) {
		ResInfoBean result = null;
		try {
			if (data == null) {
				data = new JSONObject();
			}
			data.put("UserInfo", BaseApplication.getUserInfo());

			L.d("网络值:" + data.toString() + "  " + methodName);
			String NAMESPACE = "http://tempuri.org/";
			String URL = Deploy.URL;
			String SOAP_ACTION = NAMESPACE + methodName;
			SoapObject request = new SoapObject(NAMESPACE, methodName);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER10);
			envelope.dotNet = true;

			Set<String> set = data.keySet();
			for (String string : set) {
				request.addProperty(string, data.get(string));
			}

			envelope.bodyOut = request;
			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTranstation = new HttpTransportSE(URL, 6000);
			httpTranstation.call(SOAP_ACTION, envelope);

			L.d("访问网络得到值(" + methodName + "):  " + envelope.getResponse());
			JSONObject soap = null;
			// If the response is not JSON, soap stays null and the reads below throw into the
			// empty catch. The bean then keeps ResultNum 0 and empty strings, and GroupID is
			// always empty on this path.
			try {
				soap = JSON.parseObject(envelope.getResponse().toString());
			} catch (Exception e) {
			}
			int ResultNum = 0;
			String Message = "";
			int Count = 0;
			String JsonStr = "";
			String GroupID = "";
			String Dt = "";
			int ResultNum2 = 0;
			try {
				ResultNum = soap.getIntValue("ResultNum");
				Message = soap.getString("Message");
				Count = soap.getIntValue("Count");
				Dt = soap.getString("Dt");
				JsonStr = soap.getString("JsonStr");
				ResultNum2 = soap.getIntValue("ResultNum2");
			} catch (Exception e) {
			}
			result = new ResInfoBean(JsonStr, ResultNum, Message, Count, Dt,
					ResultNum2, GroupID);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (result == null) {
			result = new ResInfoBean();
			result.setResultNum(0);
		}
		return result;
	}

	/**
	 * Each finished task calls only one of these, chosen by ResultNum, and a cancelled task calls
	 * neither.
	 */
	public interface MyCallBackImp {
		void onSuccess(ResInfoBean result);

		void onFailure(ResInfoBean result);
	}

	public HttpUs(String methodName, JSONObject data,
			MyCallBackImp _MyCallBackImp, Context _act, String msg) {
		this.methodName = methodName;
		this.data = data;
		this._MyCallBack = _MyCallBackImp;
		// With a context, the dialog is created and shown in the constructor, before the task
		// starts.
		if (_act != null) {
			dialog = DialogUtil.createDialog(_act);
			if (msg != null) {
				dialog.setMessage(msg);
			}
			dialog.show();
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface arg0, int keyCode,
						KeyEvent event) {
					// Back closes the dialog and cancels the task. Returning false leaves the key
					// event to the dialog's own handling. If the listener also sees the key-up
					// event, the second dismiss finds dialog null and does nothing.
					if (keyCode == KeyEvent.KEYCODE_BACK) {

						dismiss();
						_my.cancel(true);
					}
					return false;
				}
			});
		}
	}

	@Override
	protected ResInfoBean doInBackground(Void... params) {
		ResInfoBean result = null;
		String SOAP_ACTION = "";
		try {
			if (data == null) {
				data = new JSONObject();
			}

			// UserInfo is added only when StringUtils.isNull holds for the CheckKey value. Every
			// key, including CheckKey and posttime, is still sent as a property below.
			if (com.zalmevan.StringUtils.isNull(data.getString("CheckKey"))) {
				data.put("UserInfo", BaseApplication.getUserInfo());
			}
			// posttime is in seconds: "25" gives a 25000 ms transport timeout, while a value that
			// does not parse as an int keeps 10, that is 10000 ms.
			int posttime = 10;// 获取发送数据网络超时时间
			if (com.zalmevan.StringUtils.isNotNull(data.getString("posttime"))) {
				try {
					posttime = Integer.parseInt(data.getString("posttime"));
				} catch (Exception e) {
				}
			}
			L.d("网络值:" + data.toString() + "  " + methodName);
			String NAMESPACE = "http://tempuri.org/";
			String URL = Deploy.URL;
			SOAP_ACTION = NAMESPACE + methodName;
			SoapObject request = new SoapObject(NAMESPACE, methodName);
			// This asynchronous path uses SOAP 1.1, while callWS and callWS2 use 1.0.
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			Set<String> set = data.keySet();
			for (String string : set) {
				request.addProperty(string, data.get(string));
			}

			envelope.bodyOut = request;
			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTranstation = new HttpTransportSE(URL,
					posttime * 1000);
			httpTranstation.call(SOAP_ACTION, envelope);
			L.d("访问网络得到值(" + methodName + "):  " + envelope.getResponse());
			// Unlike callWS2, a response that is not JSON throws to the outer catch here, so it is
			// reported and ends as the failure bean.
			JSONObject soap = JSON.parseObject(envelope.getResponse()
					.toString());
			int ResultNum = 0;
			String Message = "";
			int Count = 0;
			String JsonStr = "";
			String GroupID = "";
			String Dt = "";
			int ResultNum2 = 0;
			try {
				ResultNum = soap.getIntValue("ResultNum");
				Message = soap.getString("Message");
				Count = soap.getIntValue("Count");
				Dt = soap.getString("Dt");
				JsonStr = soap.getString("JsonStr");
				ResultNum2 = soap.getIntValue("ResultNum2");
				GroupID = soap.getString("GroupID");
			} catch (Exception e) {
			}
			result = new ResInfoBean(JsonStr, ResultNum, Message, Count, Dt,
					ResultNum2, GroupID);
		} catch (Exception e) {
			e.printStackTrace();
			// --------------错误上报-----------------------------
			try {
				// No report is sent when methodName is exactly "ADDUserOperateLog". Otherwise the
				// exception text, SOAP action, request data and SPUtils.getString("versionName")
				// go to Deploy.getADDUserOperateLog() in a new task whose callbacks ignore the
				// outcome.
				if (methodName.equals("ADDUserOperateLog")) {

				} else {
					String msg = "";
					if (data == null) {
						msg = e.toString() + e.getMessage()
								+ SOAP_ACTION + "?";
					} else {
						msg = e.toString() + e.getMessage()
								+ SOAP_ACTION + "?" + data.toString();
					}
					// This local JSONObject shadows the field, so the failed request's data is
					// left as it was.
					JSONObject data = new JSONObject();
					data.put("Content", msg + "接口报错，版本："
							+ SPUtils.getString("versionName"));
					HttpUs.newInstance(Deploy.getADDUserOperateLog(), data,
							new MyCallBackImp() {

								@Override
								public void onSuccess(ResInfoBean result) {
								}

								@Override
								public void onFailure(ResInfoBean result) {
								}
							});
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			// --------------错误上报-----------------------------
		}

		// A null result means the outer try failed, so the task always ends with a bean. ResultNum
		// 0 sends it to onFailure with this message.
		if (result == null) {
			result = new ResInfoBean();
			result.setResultNum(0);
			result.setMessage("操作失败，请重新试试！");
		}
		return result;

	}

	@Override
	protected void onCancelled(ResInfoBean result) {
		super.onCancelled(result);
		L.d("手动取消网络:" + methodName);
		dismiss();
	}

	@Override
	protected void onPostExecute(ResInfoBean result) {
		super.onPostExecute(result);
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

	// -----------------------对话框-----------------------------------------------

	public DialogUtil dialog;

	/** 取消对话框 */
	public void dismiss() {
		// Clearing the field makes later calls do nothing, as when the Back key is followed by
		// onCancelled.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
