/*
 * Shows locally stored scan records for one of three tabs chosen by typeCode, and sends them and a
 * message template to web services. ImageQuery holds the per-tab template, date, month, day and
 * isgl values; its callbacks route back into this activity. ImageTemActivity sets those values
 * through onActivityResult. Uploading runs in MyFileUpload: each record not yet uploaded is sent
 * in resumable 100 KB chunks and then merged, and one message request follows. On success the
 * local files and database rows are deleted and the list is reloaded. EventBus is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.search.kdy.activity.scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.scan.utils.ImageUtils;
import com.search.kdy.activity.scan.utils.ImageUtilsImp;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ScanBean;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.event.EventDeleteImg;
import com.search.kdy.util.DialogOkNoImp;
import com.search.kdy.util.DialogOkNoUtils;
import com.search.kdy.util.DialogUtil;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.TemplateUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;
import com.view.listview.YListview;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kobjects.base64.Base64;
import org.ksoap2.serialization.SoapObject;
import org.xutils.DbManager;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.image_activity)
public class ImageActivity extends BaseActivity {

	@ViewInject(R.id.ylistview)
	private YListview mListView;
	@ViewInject(R.id.image_s)
	private Button image_s;
	@ViewInject(R.id.sms_a)
	private TextView sms_a;
	@ViewInject(R.id.sms_u)
	private TextView sms_u;
	@ViewInject(R.id.sms_x)
	private TextView sms_x;
	@ViewInject(R.id.scansum)
	private TextView scansum;

	/**
	 * Receives the button callbacks below and holds the per-tab template, date and isgl values
	 * read by this_sms_g and seanInfo.
	 */
	private ImageQuery imageQuery;
	private ImageRecordAdapter adapter;
	/**
	 * Replaced wholesale by each initdata result, so the adapter, the upload task and the clear
	 * action see whatever list was loaded last.
	 */
	private List<ScanBean> data;
	private DbManager db;
	/**
	 * Tab index 0, 1 or 2; it picks the ImageQuery fields in each switch and is sent to the server
	 * as nPage = typeCode + 1.
	 */
	private int typeCode = 0;
	/**
	 * Ties the startActivityForResult call in this_sms_g to the check in onActivityResult.
	 */
	private final static int REQUESTCODE = 1213;
	private EventBus mBus;
	/**
	 * Read once when the activity object is built; the chunk uploads and case numbers use this
	 * string copy.
	 */
	public String userId = String.valueOf(BaseApplication.getUserId_2());// 用户id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite(R.drawable.menu, "通知汇总");
		db = BaseApplication.getDb();
		ImageUtils.newInstance(_this);
		typeCode = 0;
		try {
			// If the intent has no typeCode extra, the default of 0 set just above is kept.
			typeCode = getIntent().getIntExtra("typeCode", typeCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		imageQuery = new ImageQuery(_act);
		// The sms_a, sms_u and sms_x callbacks pass a null View, since the tab switchers never
		// read their argument.
		imageQuery.initImp(new ImageQueryImp() {
			public void image_s() {
				this_images();// 上传图片
			}

			public void image_r() {
				this_imager();// 情空图片
			}

			public void sms_g() {
				this_sms_g();// 选择模版
			}

			public void sms_a() {
				this_sms_a(null);
			}

			public void sms_u() {
				this_sms_u(null);
			}

			public void sms_x() {
				this_sms_x(null);
			}
		});
		imageQuery.getTemData();// 模版数据
		// init ends in smsBa, which calls imageQuery.querySmsBa, so imageQuery must be created
		// before this call.
		init();



		mBus = EventBus.getDefault();
		mBus.register(this);
		TemplateUtils.MessageTemplateList(_this);
	}

	@Event(R.id.title_textBtn)
	private void title_textBtn(View btn) {
		imageQuery.queryBtn(btn);
	}

	private void init() {
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		data = new ArrayList<>();
		adapter = new ImageRecordAdapter(_this, data, myUpdateListener);
		mListView.setAdapter(adapter);
		initdata();
		initItemDialog();
		smsBa();
	}

	/**
	 * Runs after a record is deleted elsewhere and only refreshes the count text from the current
	 * data list.
	 */
	public void onEventMainThread(EventDeleteImg order) {
		if(data!=null){
			scansum.setText("总共" + data.size() + "条记录");
		}else{
			scansum.setText("总共0条记录");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches re-highlight the tab: OK hands the returned intent to ImageQuery, any
		// other result re-reads its template data.
		if (requestCode == REQUESTCODE) {
			if (resultCode == Activity.RESULT_OK) {
				imageQuery.queryOnActivityResult(data, typeCode);
				smsBa();
			} else {
				imageQuery.getTemData();
				smsBa();
			}
		}
	}

	/**
	 * Passes the current tab's template, date and isgl to ImageTemActivity; month and day stay
	 * empty for tab 0 and typeCode is sent as a string.
	 */
	public void this_sms_g() {
		L.e("准备：进入模板选择");
		Intent intent = new Intent(_this, ImageTemActivity.class);
		intent.putExtra("typeCode", typeCode + "");
		String month_spinner = "";
		String day_spinner = "";
		String date = "";
		String isgl = "0";
		TemplateManagementBean tempBean = null;
		switch (typeCode) {
		case 0:
			tempBean = imageQuery.aSms;
			date = imageQuery.a_date;
			isgl = imageQuery.a_isgl;
			break;
		case 1:
			tempBean = imageQuery.uSms;
			month_spinner = imageQuery.u_month;
			day_spinner = imageQuery.u_day;
			date = imageQuery.u_date;
			isgl = imageQuery.u_isgl;
			break;
		case 2:
			tempBean = imageQuery.xSms;
			month_spinner = imageQuery.x_month;
			day_spinner = imageQuery.x_day;
			date = imageQuery.x_date;
			isgl = imageQuery.x_isgl;
			break;
		default:
			break;
		}
		intent.putExtra("month_spinner", month_spinner);
		intent.putExtra("day_spinner", day_spinner);
		intent.putExtra("tempBean", tempBean);
		intent.putExtra("date", date);
		intent.putExtra("isgl", isgl);
		startActivityForResult(intent, REQUESTCODE);
	}

	private AlertDialog itemdialog;

	/**
	 * Builds the edit dialog once; myUpdateListener fills numberText and sets bean before showing
	 * it. Confirming with an empty code only shows a prompt and keeps the dialog open.
	 */
	private void initItemDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(_this);
		View layout = LayoutInflater.from(_this).inflate(R.layout.exit_itemdialog, null);
		builder.setView(layout);
		itemdialog = builder.create();
		itemdialog.setCanceledOnTouchOutside(true);
		itemdialog.setCancelable(true);
		builder.setCancelable(true);
		numberText = (EditText) layout.findViewById(R.id.number1);
		numberText.setKeyListener(sms_num_edit_type);
		layout.findViewById(R.id.driving_start).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String txnum = numberText.getText().toString();
				if (Utils.isEmpty(txnum)) {
					Utils.show(_this, "请输入取件码");
				} else {
					bean.setText(txnum);
					itemdialog.dismiss();
					try {
						db.update(bean);
						// bean is cleared only after the database update succeeds; if update
						// throws, the field keeps the record.
						bean = null;
						Utils.show(_this, "编辑成功");
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemdialog.dismiss();
			}
		});
		itemdialog.setView(layout, 0, 0, 0, 0);
	}

	/**
	 * Loads the records for the current typeCode asynchronously; a null result updates only the
	 * count text and leaves the adapter's list in place.
	 */
	public void initdata() {
		ImageUtils.newInstance().asyncTaskData(typeCode, 0, new ImageUtilsImp() {
			@Override
			public void onSuccee(List<ScanBean> toData) {
				data = toData;
				if (data != null) {
					adapter.setData(data);
					adapter.notifyDataSetChanged();
					mListView.onLoad();
					scansum.setText("总共" + data.size() + "条记录");
				} else {
					scansum.setText("总共0条记录");
				}
			}
		});
	}

	public void this_images() {
		if (data != null && data.size() > 0) {
			DialogOkNoUtils.createDialog(_this).showDialog(true, "确定", "取消", "识别会有错误,请妥善管理滞留件.您确定提交?", new DialogOkNoImp() {
				public void cOk(String BeiZhu) {
					DialogOkNoUtils.dialogutil.dismiss();
					// Upload starts only after confirmation and only if ImageQuery accepts the
					// current tab; otherwise the dialog closes with nothing sent.
					if (!imageQuery.isTemp(typeCode)) {
						return;
					}
					new MyFileUpload(data).execute();
				}

				public void cNo() {

				}
			});
		} else {
			Utils.show(_this, "无数据");
		}
	}

	/**
	 * Works on the list passed in; index and scanBean are shared with the progress runnables
	 * posted to the UI thread.
	 */
	class MyFileUpload extends AsyncTask<Void, Void, Void> {

		private int size = 0;
		private List<ScanBean> upScan;
		private int index = 1;
		private int resultNum;
		private String msg;
		private ScanBean scanBean;

		public MyFileUpload(List<ScanBean> data) {
			upScan = data;
			size = data.size();
		}

		@Override
		protected Void doInBackground(Void... params) {
			for (int i = 0; i < size; i++) {
				scanBean = upScan.get(i);
				index = i + 1;
				// Only records with isUpdata 0 are sent; each success is saved as 1, so a retry
				// skips finished images.
				if (scanBean.getIsUpdata() == 0) {// 未上传
					runOnUiThread(new Runnable() {
						public void run() {
							showDd("上传图片(" + index + "/" + size + ")");
						}
					});
					msg = "";
					boolean upBool = upScanBean();
					L.e("上传:" + scanBean.getPath() + " \n" + upBool);
					if (upBool) {
						try {
							scanBean.setIsUpdata(1);
							db.update(scanBean);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// A failed image ends the task before seanInfo, so no message is sent;
						// onPostExecute still closes the progress dialog and reloads.
						Utils.show(_this, msg);
						return null;
					}
				}
			}
			// 上传信息
			boolean seanInfo = seanInfo();
			if (seanInfo) {
				msg = "发送成功";
				Utils.show(_this, msg);
			}
			return null;
		}

		/**
		 * Sends one message request for the whole list, including images uploaded by earlier runs.
		 * Result 1 marks every record 2 and deletes each file and row. Any other result shows the
		 * server message and returns false.
		 */
		private boolean seanInfo() {
			runOnUiThread(new Runnable() {
				public void run() {
					showDd("发送中");
				}
			});
			TemplateManagementBean tem = null;
			String month = "";
			String day = "";
			String date = "";
			String isgl = "0";
			switch (typeCode) {
			case 0:
				tem = imageQuery.aSms;
				date = imageQuery.a_date;
				isgl = imageQuery.a_isgl;
				break;
			case 1:
				tem = imageQuery.uSms;
				month = imageQuery.u_month;
				day = imageQuery.u_day;
				date = imageQuery.u_date;
				isgl = imageQuery.u_isgl;
				break;
			case 2:
				tem = imageQuery.xSms;
				month = imageQuery.x_month;
				day = imageQuery.x_day;
				date = imageQuery.x_date;
				isgl = imageQuery.x_isgl;
				break;
			default:
				break;
			}
			// 手机号和图片编号
			JSONArray phoenNumArr = new JSONArray();
			for (int i = 0; i < upScan.size(); i++) {
				ScanBean scanBeanNum = upScan.get(i);
				JSONObject phoenNumJson = new JSONObject();
				phoenNumJson.put("TXNUM", scanBeanNum.getText());
				phoenNumJson.put("ImageNum", scanBeanNum.getCaseNum());
				phoenNumArr.add(phoenNumJson);
			}
			// 上传参数
			JSONObject parms = new JSONObject();
			parms.put("SendContent", tem.getContent());
			// Tabs 0, 1 and 2 are sent as pages 1, 2 and 3.
			parms.put("nPage", typeCode + 1);
			parms.put("SendDate", date);
			parms.put("nDay", day);
			parms.put("nMonth", month);
			parms.put("TID", tem.getId());
			parms.put("ISGL", isgl);
			parms.put("PhoneNumJsonStr", phoenNumArr.toJSONString());
			ResInfoBean info = HttpUs.callWS2(Deploy.getYunMessage(), parms);
			resultNum = info.getResultNum();
			if (resultNum == 1) {
				for (int i = 0; i < upScan.size(); i++) {
					upScan.get(i).setIsUpdata(2);
				}
				try {
					// An exception here stops the remaining deletions without any message.
					for (ScanBean bean : upScan) {
						File file = new File(bean.getPath());
						if (file.isFile()) {
							file.delete();
						}
						db.delete(bean);
					}
				} catch (Exception e) {
				}
			} else {
				msg = info.getMessage();
				Utils.show(_this, msg);
				return false;
			}
			return true;
		}

		/**
		 * Number of the next chunk to send; it mirrors the record's saved sum.
		 */
		private int chunkIndex;

		/**
		 * Resumable chunked upload of one image. It starts at chunk getSum() and seeks to 102400 ×
		 * chunk. For example, a 250,000-byte file from sum 0 sends chunks 0 and 1 of 102,400 bytes
		 * and chunk 2 of 45,200 bytes. After each accepted chunk the sum is saved, so an
		 * interrupted run resumes at the next chunk. A merge call follows. Any exception returns
		 * false with a generic message, and the file is closed in finally.
		 */
		public boolean upScanBean() {
			RandomAccessFile currentRaf = null;
			try {
				chunkIndex = scanBean.getSum();
				if (Utils.isEmpty(scanBean.getCaseNum())) {
					caseNumUpdata();
				}
				File file = new File(scanBean.getPath());
				currentRaf = new RandomAccessFile(file, "r");
				int bufferSize = 1024 * 100;
				int offset = bufferSize * chunkIndex;
				byte[] buffer = new byte[bufferSize];
				currentRaf.seek(offset);
				int len;
				// When the file length is an exact multiple of the buffer, read returns -1 after
				// the last full chunk, so no empty chunk is sent.
				while ((len = currentRaf.read(buffer)) != -1) {
					JSONObject parms = new JSONObject();
					parms.put("CaseNum", scanBean.getCaseNum());
					parms.put("ItemNum", chunkIndex);
					parms.put("fileName", chunkIndex + "_" + file.getName());// 索引+名称
					parms.put("UserID", userId);// 用户id
					parms.put("FileID", scanBean.getId());// 本地FileID
					if (len < bufferSize) {
						// Copies just the bytes read so the short final chunk is not padded with
						// stale buffer contents.
						byte[] chunk = new byte[len];
						for (int j = 0; j < chunk.length; j++) {
							chunk[j] = buffer[j];
						}
						parms.put("fileBtStr", Base64.encode(chunk));
					} else {
						parms.put("fileBtStr", Base64.encode(buffer));
					}
					SoapObject sobj = HttpUs.callWS(Deploy.getFileUpload(), parms);
					// The Result property is parsed as an integer; anything but 1 stops the upload
					// and keeps the saved sum for a retry.
					resultNum = Integer.valueOf(sobj.getProperty("Result").toString());
					if (resultNum != 1) {// 当次失败
						msg = "上传图片：" + sobj.getProperty("Message").toString();
						return false;
					}
					chunkIndex++;
					scanBean.setSum(chunkIndex);
					db.update(scanBean);
				}
				// 合并
				JSONObject parms = new JSONObject();
				parms.put("CaseNum", scanBean.getCaseNum());
				// The server file name combines a time stamp, the record id and the local file
				// name.
				parms.put("fileName", getfileName() + "_" + scanBean.getId()+"_" + new File(scanBean.getPath()).getName());
				parms.put("Name", new File(scanBean.getPath()).getName());
				parms.put("Content", "");
				parms.put("UserID", BaseApplication.getUserId_2());// 用户id
				parms.put("FileID", scanBean.getId());// 本地FileID
				SoapObject sobj = HttpUs.callWS(Deploy.getMergerFile(), parms);
				resultNum = Integer.valueOf(sobj.getProperty("Result").toString());
				if (resultNum != 1) {// 当次失败
					msg = "合并图片：" + sobj.getProperty("Message").toString();
					// A failed merge gives the record a new case number and resets its sum to 0,
					// so the next attempt sends every chunk again under that number.
					caseNumUpdata();
					return false;
				}
				return true;
			} catch (Exception e) {
				msg = "上传图片失败";
				return false;
			} finally {
				if (currentRaf != null) {
					try {
						currentRaf.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * The case number is Utils.getfileTimerId(), the user id and the record id joined by
		 * underscores. Save errors are only printed.
		 */
		private void caseNumUpdata() {
			try {
				scanBean.setSum(0);
				scanBean.setCaseNum(Utils.getfileTimerId() + "_" + userId + "_" + scanBean.getId());
				db.update(scanBean);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Returns the current month, day and time to the second in the pattern MMdd_HHmmss_,
		 * ending with an underscore ready for concatenation.
		 */
		private String getfileName() {
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd_HHmmss_");
			return dateFormat.format(date);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismissDd();
			initdata();
		}
	}

	/**
	 * Deletes each file and database row of the current list after confirmation. An exception ends
	 * the loop silently, leaving the rest in place and skipping the UI reset.
	 */
	public void this_imager() {
		if (data != null && data.size() > 0) {
			DialogOkNoUtils.createDialog(_this).showDialog(true, "确定", "取消", "确定清空所有图片?", new DialogOkNoImp() {
				public void cOk(String BeiZhu) {
					DialogOkNoUtils.dialogutil.dismiss();
					try {
						for (ScanBean bean : data) {
							File file = new File(bean.getPath());
							if (file.isFile()) {
								file.delete();
							}
							db.delete(bean);
						}
						data.clear();
						adapter.setData(data);
						scansum.setText("总共0条记录");
						imageQuery.queryDismiss();
						Utils.show(_this, "清空成功.");
					} catch (Exception e) {
					}
				}

				public void cNo() {
				}
			});
		} else {
			Utils.show(_this, "无数据.");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mBus != null) {
			mBus.unregister(this);
		}
	}

	/**
	 * Each call closes any open progress dialog and shows a new one, rather than changing the text
	 * of the open one.
	 */
	public void showDd(String msg) {
		if (dd != null) {
			dd.dismiss();
		}
		dd = DialogUtil.createDialog(this);
		if (msg != null) {
			dd.setText(msg);
		}
		dd.show();
	}

	private DialogUtil dd;

	public void dismissDd() {
		if (dd != null) {
			dd.dismiss();
		}
	}

	/**
	 * Like the two switchers below, it acts only when the tab changes: it re-highlights the tabs
	 * and reloads records for the new typeCode.
	 */
	@Event(R.id.sms_a)
	private void this_sms_a(View btn) {
		if (typeCode != 0) {
			typeCode = 0;
			smsBa();
			initdata();
		}
	}

	@Event(R.id.sms_u)
	private void this_sms_u(View btn) {
		if (typeCode != 1) {
			typeCode = 1;
			smsBa();
			initdata();
		}
	}

	@Event(R.id.sms_x)
	private void this_sms_x(View btn) {
		if (typeCode != 2) {
			typeCode = 2;
			smsBa();
			initdata();
		}
	}

	/**
	 * Resets all three tab labels to transparent with color1, then gives the current typeCode's
	 * label color2 and the selected background. An unknown typeCode leaves none marked. Errors
	 * from ItemDeleteReset are ignored.
	 */
	public void smsBa() {
		try {
			YListItemLinearLayout.ItemDeleteReset();
		} catch (Exception e) {

		}
		sms_a.setBackgroundColor(Color.TRANSPARENT);
		sms_u.setBackgroundColor(Color.TRANSPARENT);
		sms_x.setBackgroundColor(Color.TRANSPARENT);
		sms_a.setTextColor(color1);
		sms_u.setTextColor(color1);
		sms_x.setTextColor(color1);
		switch (typeCode) {
		case 0:
			sms_a.setTextColor(color2);
			sms_a.setBackgroundResource(R.drawable.image_activity_on);
			break;
		case 1:
			sms_u.setTextColor(color2);
			sms_u.setBackgroundResource(R.drawable.image_activity_on);
			break;
		case 2:
			sms_x.setTextColor(color2);
			sms_x.setBackgroundResource(R.drawable.image_activity_on);
			break;
		default:
			break;
		}
		imageQuery.querySmsBa(typeCode);

	}

	// -------------------------------------------------
	private ScanBean bean;

	/**
	 * A view tag may be a ScanBean or an Integer position. For a ScanBean the Integer cast throws,
	 * is caught and leaves TagInt at -2, so the bean itself is used. Positions outside data are
	 * ignored. Only records whose type code is the string "2" open the edit dialog.
	 */
	public View.OnClickListener myUpdateListener = new View.OnClickListener() {
		public void onClick(View v) {
			int TagInt = -2;
			try {
				TagInt = (Integer) v.getTag();
			} catch (Exception e) {
				e.printStackTrace();
			}
			bean = v.getTag() instanceof ScanBean ? (ScanBean) v.getTag() : null;
			if (bean == null) {
				if (TagInt < 0 || TagInt >= data.size()) {
					return;
				}
				bean = data.get(TagInt);
			}
			if (bean != null) {
				if (bean.getTypeCode().equals("2")) {
					numberText.setText(bean.getText());
					itemdialog.show();
				}
			}
		}
	};
	private EditText numberText;
	/**
	 * Limits the edit field to the characters in SpinnerUtils.KeyListenerText while reporting
	 * plain text as the input type.
	 */
	private NumberKeyListener sms_num_edit_type = new NumberKeyListener() {
		@Override
		protected char[] getAcceptedChars() {
			char[] numberChars = SpinnerUtils.KeyListenerText.toCharArray();
			return numberChars;
		}

		@Override
		public int getInputType() {
			return InputType.TYPE_CLASS_TEXT;
		}
	};
	/**
	 * color1 is the text colour of unselected tabs; color2 marks the selected one in smsBa.
	 */
	private int color1 = Color.parseColor("#717171");
	private int color2 = Color.parseColor("#FFFFFF");
}
