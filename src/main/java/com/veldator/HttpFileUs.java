/*
 * Uploads one local file to a SOAP service in 100 KB pieces, then asks the service to merge them,
 * on an AsyncTask started by newInstance. Each piece is Base64-encoded into a JSON map with its
 * index and FileID. callWS turns that map into SOAP properties, posts it to Deploy.URLFile and
 * parses the JSON reply into a ResInfoMyBean. The first piece whose reply has a ResultNum other
 * than 1 stops the loop and becomes the result; once all pieces succeed, the merge reply is the
 * result. onPostExecute closes the optional dialog and calls onSuccess for ResultNum 1, onFailure
 * otherwise.
 */
package com.veldator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.util.DialogUtil;
import com.search.kdy.util.StringUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.UUID;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 上传文件-------------------------
 * 
 */
@SuppressLint("NewApi")
public class HttpFileUs extends AsyncTask<Void, Void, ResInfoMyBean> {

	/**
	 * 待上传的本地文件路径
	 */
	private String filePath;

	/** 文件唯一标识 */
	private String FileID;

	/**
	 * Produces prefixes such as 0305_140709_ for 5 March at 14:07:09.
	 */
	@SuppressLint("SimpleDateFormat")//安卓提示的时间转换异常
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd_HHmmss_");

	private Activity _act;
	private String textMsg;

	/**服务器上传文件接口名字*/
	private String FileUpload = Deploy.getFileUpload5();
	
	/**服务器文件合并接口*/
	private String MergerFile = Deploy.getMergerFile7();

	/**当前上传第 chunkIndex 块儿*/
	private int chunkIndex;
	public HttpFileUs _my = this;
	
	private String userId = BaseApplication.getUserId_2();
	
	public interface CallBackFileImp {
		/** 网络提交表单，得到服务器返回值的方法 */
		public abstract void onSuccess(ResInfoMyBean result);

		/** 网络提交失败的方法 */
		public abstract void onFailure(ResInfoMyBean result);
	}
	private CallBackFileImp _imp;

	public static HttpFileUs newInstance(String filePath, String FileUid, CallBackFileImp _imp) {
		return newInstance(filePath, FileUid, _imp, null, null);
	}

	public static HttpFileUs newInstance(String filePath, String FileUid, CallBackFileImp _imp, Activity _act) {
		return newInstance(filePath, FileUid, _imp, _act, "正在上传文件");
	}

	/**
	 * Executes immediately, so the returned task is already queued or running; a null Activity
	 * means no dialog.
	 */
	public static HttpFileUs newInstance(String filePath, String FileUid, CallBackFileImp _imp, Activity _act, String textMsg) {
		HttpFileUs httpFileUs = new HttpFileUs(_act, filePath, FileUid, _imp, textMsg);
		httpFileUs.execute();
		return httpFileUs;
	}

	private DialogUtil dialog ;//正在上传。。。。界面
	/**
	 * The dialog is shown here, before execute runs, so it covers the whole upload; back dismisses
	 * it and cancels the task through _my, after which onCancelled runs instead of onPostExecute.
	 */
	private HttpFileUs(Activity _act, String filePath,String FileUid, CallBackFileImp _imp, String textMsg) {
		this._act = _act;
		this.filePath = filePath;
		this._imp = _imp;
		this.FileID = FileUid;
		this.textMsg = textMsg;
		if (_act != null) {
			dialog = DialogUtil.createDialog(_act);
			dialog.setText(textMsg);
			dialog.show();
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dismiss();
						_my.cancel(true);
					} 
					return false;
				}
			});
		}
	}

	/**
	 * Used for local errors; ResultNum 0 makes onPostExecute route them to onFailure.
	 */
	private ResInfoMyBean getResInfoBean(int num, String msg) {
		ResInfoMyBean result = new ResInfoMyBean();
		result.setResultNum(num);
		result.setMessage(msg);
		return result;
	}

	@SuppressWarnings("resource")
	@Override
	protected ResInfoMyBean doInBackground(Void... params) {

		ResInfoMyBean info = null;

		if (StringUtils.isEmpty(filePath)) {
			info = getResInfoBean(0, "文件地址错误");
			return info;
		}
		File file = new File(filePath);
		if (!file.isFile()) {
			info = getResInfoBean(0, "文件不存在");
			return info;
		}
		RandomAccessFile randomFile = null;
		try {

			randomFile = new RandomAccessFile(file, "r");

			int chunkSize = 102400;//100K
			// chunkIndex starts at 0, so the first seek is to byte 0; each accepted piece advances
			// it by one.
			int offset = chunkSize * chunkIndex; // 当次上传的文件内容的字节数组在整个文件字节数组的偏移量

			byte[] b = new byte[chunkSize];
			randomFile.seek(offset);

			int len = -1;
			// A 250,000-byte file reads as 102,400, 102,400 and 45,200 bytes, sent with ItemNum 0,
			// 1 and 2; read then returns -1 and the loop ends.
			while ((len = randomFile.read(b)) != -1) {
				JSONObject parms = new JSONObject();
				parms.put("ItemNum", chunkIndex);
				parms.put("FileID", FileID);
				parms.put("FileName", getfileName(file.getName()));
				//最后一个小数组
				if (len < chunkSize ) {
					// A short read is copied into an array of exactly len bytes, so the Base64
					// text holds no leftover bytes from the previous piece.
					byte[] bb = new byte[len ];
					for (int j = 0; j < bb.length; j++) {
						bb[j] = b[j];
					}
					parms.put("fileBtStr",Base64.encode(bb));
				} else {
					parms.put("fileBtStr",Base64.encode(b));
				}
				
				info = callWS(FileUpload, parms);
				if (info.getResultNum() != 1) {
					return info;
				}
				
				chunkIndex ++;
				
			}
			
			// 上传完成，合并文件
			JSONObject parms = new JSONObject();
			// The merge request carries FileID, as every piece did, plus the original name as
			// FileTitle and the user id.
			parms.put("FileID", FileID);
			parms.put("FileName", getfileName(file.getName()));
			parms.put("FileTitle", file.getName());
			parms.put("UserID", userId);
			
			info = callWS(MergerFile, parms);

		} catch (Exception ex) {
			// callWS catches its own errors, so this covers failures in file access and encoding,
			// which all become ResultNum 0.
			info = getResInfoBean(0, "文件上传失败");
		} finally {
			try {
				if (randomFile != null) {
					randomFile.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}

	@Override
	protected void onPostExecute(ResInfoMyBean result) {
		super.onPostExecute(result);
		dismiss();
		L.es("返回值 result:" + result);
		if (result.getResultNum() == 1) {
			_imp.onSuccess(result);
		} else {
			_imp.onFailure(result);
		}

	}

	@Override
	protected void onCancelled(ResInfoMyBean result) {
		super.onCancelled(result);
		L.es("手动取消网络上传文件方法");
		dismiss();
	}

	public void dismiss() {
		if (dialog != null){
			dialog.dismiss();
		}
	}
	/**
	 * Each call yields a new name from the current time, a random UUID and the original name, e.g.
	 * 0305_140709__<uuid>_a.jpg, with a double underscore because the pattern already ends in one.
	 */
	private String getfileName(String fileName) {
		Date date = new Date(System.currentTimeMillis());
		return dateFormat.format(date)+"_"+UUID.randomUUID().toString()+"_"+fileName ;
		
	}

	/**
	 * Adds UserInfo to the caller's data map, then sends every key as a property in a
	 * SoapEnvelope.VER10 envelope with dotNet set and a 60-second timeout. It maps the reply's
	 * ResultNum, Message, Count, Dt, JsonStr and GroupID keys into a ResInfoMyBean.
	 */
	private ResInfoMyBean callWS(String methodName, JSONObject data) {
		ResInfoMyBean result = null;
		try {

			if (data == null)
				data = new JSONObject();

			data.put("UserInfo", BaseApplication.getUserInfo());

			L.es("网络值:" + data.toString() + "  " + methodName);

			String nameSpace = "http://tempuri.org/";// 命名空间
			String URL = Deploy.URLFile;// 服务器路径
			String SOAP_ACTION = nameSpace + methodName;

			SoapObject request = new SoapObject(nameSpace, methodName);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
			envelope.dotNet = true;

			Set<String> set = data.keySet();
			for (String string : set) {
				request.addProperty(string, data.get(string));
			}

			envelope.bodyOut = request;
			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTranstation = new HttpTransportSE(URL, 1000 * 60);

			httpTranstation.call(SOAP_ACTION, envelope);

			L.es("访问网络得到值(" + methodName + "):  " + envelope.getResponse());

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
				// A null parse result is rethrown to the outer catch; other read errors keep the
				// fields read so far and the defaults for the rest.
				if (soap == null) throw e;
			}

			result = new ResInfoMyBean(jsonStr, resultNum, message, count,dt, GroupID);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure leaves result null, which becomes ResultNum 0 with a retry message, so
		// callers never receive null.
		if (result == null) {
			result = new ResInfoMyBean();
			result.setResultNum(0);
			result.setMessage("发生错误，请重新试！");
		}
		return result;
	}

}
