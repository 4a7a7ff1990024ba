/*
 * Loads ScanBean rows from the shared local database off the UI thread and passes them to an
 * ImageUtilsImp callback. A progress dialog shows while the query runs. Callers get the instance
 * from newInstance(Context) and then call asyncTaskData. The task's onPostExecute closes the
 * dialog and delivers the list. The dialog field is shared, so starting a second load dismisses
 * and replaces the first load's dialog.
 */
package com.search.kdy.activity.scan.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.search.kdy.BaseApplication;
import com.search.kdy.bean.ScanBean;
import com.search.kdy.util.DialogUtil;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;

/**
 * Process-wide single instance; the database handle comes from the first
 * newInstance(Context) call and the Context from the latest one.
 */
public class ImageUtils {

	private Context context;
	private DbManager db;
	private static ImageUtils imageUtils;
	private DialogUtil dialog;

	private ImageUtilsImp imageUtilsImp;

	private ImageUtils(Context _this) {
		context = _this;
		db = BaseApplication.getDb();
	}

	/**
	 * Later calls store their context argument and return the instance built first.
	 */
	public static ImageUtils newInstance(Context context) {

		if (imageUtils == null) {
			imageUtils = new ImageUtils(context);
		} else {
			imageUtils.context = context;
		}
		return imageUtils;
	}
	/**
	 * Returns null until newInstance(Context) has run at least once.
	 */
	public static ImageUtils newInstance() {
		return imageUtils;
	}

	/**
	 * typeCode selects the rows. An isUpdata of 2 loads only rows with isUpdata 2, and any other
	 * value loads rows with isUpdata 0 or 1.
	 */
	public  void asyncTaskData(final int typeCode,final int isUpdata,ImageUtilsImp _imageUtilsImp) {

		this.showDialog("加载数据");
		MyAsyncTaskData asyn = new MyAsyncTaskData(_imageUtilsImp,typeCode,isUpdata);
		asyn.execute();

	}


	class MyAsyncTaskData extends AsyncTask<Void, Void, Void> {

		private List<ScanBean> data;
		private int TypeCode;
		private int isUpdata;
		private ImageUtilsImp imageUtilsImp;

		public MyAsyncTaskData(ImageUtilsImp _imageUtilsImp,int typeCode,int _isUpdata) {
			imageUtilsImp = _imageUtilsImp;
			TypeCode = typeCode;
			isUpdata = _isUpdata;
		}

		@Override
		protected Void doInBackground(Void... strs) {
			try {

				// The true flag on orderBy asks for descending createTime, so the newest rows come
				// first.
				if (isUpdata == 2) {
					data = db.selector(ScanBean.class).where("typeCode", "=", TypeCode).and("isUpdata", "=", 2).orderBy("createTime", true)
							.findAll();

				} else {
					// the isUpdata alternatives are grouped so the typeCode filter applies to both
					data = db.selector(ScanBean.class).where("typeCode", "=", TypeCode)
							.and(WhereBuilder.b("isUpdata", "=", 0).or("isUpdata", "=", 1))
							.orderBy("createTime", true).findAll();
				}


			} catch (Exception e) {
				// If the query throws, data stays null and onSuccee receives null.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after the query, so the dialog is closed before the callback
			// sees the list.
			dismissDialog();
			imageUtilsImp.onSuccee(data);
		}
	}

	public void showDialog( String msg) {


		// Dismissing the previous dialog first means only one tracked dialog is ever open.
		if (dialog != null)
			dialog.dismiss();

		dialog = DialogUtil.createDialog(context);
		if (msg != null)
			dialog.setText(msg);

		dialog.show();

	}

	public void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();
	}


}
