/*
 * Shows a paged list of past notification records fetched from the server, with a search box,
 * voice input and a settings dialog. onCreate builds the query helper and adapter, then calls
 * initData. initData increments pageIndex and posts the search fields and spinner values; each
 * successful page is appended to data. Refresh and new searches (imp.cOk) reset pageIndex to 0 and
 * clear data first. The preference "log_search_class" is shared by setlogSearchText, seachclass
 * and the radio listener, and the public static flags are read and cleared in onResume against the
 * row at location.
 */
package com.search.kdy.activity.returnReceiptRecordOldNew;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.SpeechRecognitionUtils2;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordOldNewBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.Utils;
import com.zalmevan.MusicUtils2;
import com.view.DragFrameLayout;
import com.view.listview.XListView;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.StringUtil;

/**
 * 历史通知记录
 * 
 */@ContentView(R.layout.return_receipt_record_old_new) public class
		ReturnReceiptRecordOldNewActivity extends BaseActivity {

	/**
	 * Static reference to the running instance. It is assigned in onCreate before initsendDialog,
	 * which builds its dialog on it, and it is cleared in onDestroy.
	 */
	public static Activity act;
	@ViewInject(R.id.ylistview)
	private YListview mListView;
	/**
	 * 获取当前页索引,基是从0
	 */
	private int pageIndex = 0;
	/**
	 * 每页显示数
	 */
	private int pageSize = 15;
	/**
	 * Rows accumulated across all loaded pages. The adapter is given this same list, and refresh,
	 * a new search or a failed request empties it.
	 */
	private List<ReturnReceiptRecordOldNewBean> data;
	/**
	 * Rows parsed from the most recent response only. It is appended to data on success and set to
	 * null on failure.
	 */
	private List<ReturnReceiptRecordOldNewBean> ret2 = new ArrayList<ReturnReceiptRecordOldNewBean>();
	private ReturnReceiptRecordOldNewAdapter adapter;
	/**
	 * Holds the search EditTexts and spinners. initData reads every request parameter from it, and
	 * setlogSearchText writes into its fields.
	 */
	public ReturnReceiptRecordOldNewQuery query;
	@ViewInject(R.id.invis)
	protected LinearLayout invis;
	@ViewInject(R.id.tv)
	protected TextView tv;
	@ViewInject(R.id.dragImg)
	public ImageView dragImg;
	@ViewInject(R.id.becausefloat)
	private DragFrameLayout frameLayout;
	@ViewInject(R.id.phone_format)
	protected TextView phone_format;
	@ViewInject(R.id.q_seach)
	protected TextView q_seach;
	/**
	 * Each flag is checked in onResume, cleared, and then applied to data.get(location) before the
	 * list redraws.
	 */
	public static boolean isUpdata, isUpdataChuku, isbeizhu, isPaiZhao;
	public static int location = 0;
	/**
	 * Total record count reported by the server. Load-more stays enabled only while data holds
	 * fewer rows than this.
	 */
	public static int pageCount = 0;
	/**
	 * Written into the row's shoujian value when isUpdataChuku is handled.
	 */
	public static String isUpdataChukuStatus = "0";
	public static long beizhuNum = 0;
	public static int shibie_class = 1;
	@ViewInject(R.id.count_msg)
	private TextView count_msg;

	/**
	 * The order of steps matters here. query exists before the adapter that receives it and before
	 * initData reads it. initsendDialog creates the radio buttons that seachclass and neirongclass
	 * then set, and without them those calls would throw inside their own catch blocks.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite(R.drawable.query_1, "历史通知记录");
		dragImgmove();
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(new XListView.IXListViewListener() {

			// Resets to page 0 and empties the list, so initData's increment requests page 1 and
			// replaces the content instead of appending to it.
			@Override public void onRefresh() {
				pageIndex = 0;
				if (null != data) {
					data.clear();
					adapter.setData(data);
				}
				initData("加载中.");
			}

			// Leaves pageIndex alone, so initData asks for the next page and appends it.
			@Override public void onLoadMore() {

				initData("加载中.");
			}
		});

		// The GroupId extra is handed to the query helper, which supplies the q_log_GroupId field
		// later sent as "GroupId".
		String GroupId = getIntent().getStringExtra("GroupId");
		query = new ReturnReceiptRecordOldNewQuery(_act, GroupId);
		query.initImp(imp);
		data = new ArrayList<ReturnReceiptRecordOldNewBean>();
		adapter = new ReturnReceiptRecordOldNewAdapter(_this, data, query);
		mListView.setAdapter(adapter);
		isUpdata = false;

		// The watcher shows or hides the clear button. Raw numeric input brings up the number
		// keypad while still accepting any text.
		q_seach.addTextChangedListener(SeachWatcher);
		q_seach.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		initData("加载中.");
		act = _act;
		initsendDialog();
		seachclass();
		neirongclass();

		frameLayout.setDragImageListener(new DragFrameLayout.DragImageClickListener() {
			private boolean isDaix;

			@Override public void onClick() {
				showYuyin();

			}

		});
	}

	/**
	 * Restores the floating image's saved margins from four preference keys. Any exception, such
	 * as layout params that are not FrameLayout params, is swallowed and the layout's own margins
	 * are kept.
	 */
	public void dragImgmove() {
		try {

			int left = SPUtils.getInt("log_search_img_left");
			int top = SPUtils.getInt("log_search_img_top");
			int right = SPUtils.getInt("log_search_img_right");
			int bottom = SPUtils.getInt("log_search_img_bottom");

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dragImg.getLayoutParams();
			params.setMargins(left, top, right, bottom);
			dragImg.setLayoutParams(params);
		} catch (Exception e) {
		}
	}

	/**
	 * Empties the search box and hides this clear button.
	 */
	@Event(R.id.phone_format) private void phone_format(View btn) {
		q_seach.setText("");
		phone_format.setVisibility(View.GONE);

	}

	private SpeechRecognitionUtils2 speechRecognitionUtils;
	private int status;

	/**
	 * The speech helper is created on first use and then reused. status is passed before every
	 * start; this class never assigns it, so it stays 0.
	 */
	public void showYuyin() {
		try {
			if (speechRecognitionUtils == null) {
				speechRecognitionUtils = new SpeechRecognitionUtils2(_act, myCallBackSpeechImp, 1, 1);
			}
			speechRecognitionUtils.setStatus(status);

			speechRecognitionUtils.startSpeech();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private SpeechRecognitionUtils2.CallBackSpeechImp myCallBackSpeechImp = new SpeechRecognitionUtils2.CallBackSpeechImp() {
		// Routes the recognized text into the field for the current search class, echoes it into
		// the helper's q_danhao, and then starts a fresh search from page 1.
		@Override public void onSuccess(String text) {
			setlogSearchText(text);
			speechRecognitionUtils.q_danhao.setText(text);
			imp.cOk();

		}

		@Override public void onStantSpeech() {

		}

		@Override public void onEndSpeech() {

		}
	};

	/**
	 * Puts the text into exactly one query field and blanks the others, so stale values never
	 * narrow the search. "1" goes to the order number, "2" to the phone, "3" to the pickup code,
	 * and any other value, or none, goes to fuzzy match and is stored as "4". The text is also
	 * mirrored into q_seach.
	 */
	public void setlogSearchText(String text) {
		try {
			String log_search_class = SPUtils.getString("log_search_class");
			if (log_search_class.equals("1")) {
				query.q_tiaoma.setText(text);
				query.q_phone.setText("");
				query.q_num.setText("");
				query.q_mohu.setText("");
			} else if (log_search_class.equals("2")) {
				query.q_tiaoma.setText("");
				query.q_phone.setText(text);
				query.q_num.setText("");
				query.q_mohu.setText("");
			} else if (log_search_class.equals("3")) {
				query.q_tiaoma.setText("");
				query.q_num.setText(text);
				query.q_phone.setText("");
				query.q_mohu.setText("");
			} else {
				SPUtils.setString("log_search_class", "4");
				query.q_tiaoma.setText("");
				query.q_num.setText("");
				query.q_phone.setText("");
				query.q_mohu.setText(text);
			}
			q_seach.setText(text);
		} catch (Exception e) {
		}
	}

	/**
	 * Each update is applied to the row at location. Flags are cleared before use, so an index
	 * outside data throws, and the update is lost rather than retried. Flags after the failing one
	 * stay set until the next resume.
	 */
	@Override protected void onResume() {
		super.onResume();
		try {
			if (isUpdata) {
				isUpdata = false;
				data.get(location).setNoSeeTotal("0");
				adapter.notifyDataSetChanged();
			}
			if (isUpdataChuku) {
				isUpdataChuku = false;
				data.get(location).setShoujian(isUpdataChukuStatus);
				adapter.notifyDataSetChanged();
			}
			if (isbeizhu) {
				isbeizhu = false;
				data.get(location).setCustomerRemark(beizhuNum + "");
				adapter.notifyDataSetChanged();
			}
			if (isPaiZhao) {
				isPaiZhao = false;
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back finishes the screen. Returning false for every key leaves all keys reported as
	 * unhandled.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	// 搜索框监听
	public TextWatcher SeachWatcher = new TextWatcher() {

		// A count of 1 means a single character was inserted. When the user's LuRuSheng setting is
		// "1", that last character is passed to MusicUtils2.startNum.
		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (count == 1) {
				try {
					String EndStr = s.toString().substring((s.toString().length()) - 1);
					if (BaseApplication.getUser_2().getLuRuSheng().equals("1") && EndStr != "") {
						MusicUtils2.newInstance(_act).startNum(EndStr);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {//输入删除前的事件监听

		}

		// Any non-empty text shows the red "X" clear button, and empty text hides it.
		@Override public void afterTextChanged(Editable s) {//最终事件
			try {
				int length = s.toString().length();// 获取当前字符长度
				if (length > 0) {
					phone_format.setText("X");
					phone_format.setBackgroundResource(R.drawable.red_dot);
					phone_format.setVisibility(View.VISIBLE);
				} else {
					phone_format.setText("");
					phone_format.setBackgroundResource(R.drawable.transparent);
					phone_format.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * cOk is the shared entry point for a new search. It resets to page 0, empties the list and
	 * loads again. The query helper, the voice callback and query_online all use it.
	 */
	private QueryImp imp = new QueryImp() {
		@Override public void cOk() {
			pageIndex = 0;
			if (null != data) {
				data.clear();
				adapter.setData(data);

			}
			initData("加载中.");
		}

		@Override public void cNo() {

		}
	};

	@SuppressWarnings("static-access")
	public void initData(String Msg) {
		pageIndex++;
		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("PhoneNum", query.getEditTextStr(R.id.q_phone).toString());// 手机
		params.put("TiaoMa", query.getEditTextStr(R.id.q_tiaoma).toString());// 通知单号号
		params.put("TXNUM", query.getEditTextStr(R.id.q_num).toString());// 取件码
		params.put("GroupId", query.getEditTextStr(R.id.q_log_GroupId).toString());
		params.put("MoHu", query.getEditTextStr(R.id.q_mohu).toString());
		String status = query.getSpinnerStr(R.id.spingarr_delivery_status);
		String status2 = query.getSpinnerStr(R.id.spingarr_delivery_status2);
		String status3 = query.getSpinnerStr(R.id.spingarr_delivery_status3);
		String shoujian = query.getSpinnerStr(R.id.spingarr_delivery_shoujian);

		params.put("shoujian", shoujian);// 是否接收了
		params.put("status", status);
		params.put("status2", status2);
		params.put("status3", status3);
		params.put("shoujian", shoujian);// 是否接收了

		String PhoneLast4 = SPUtils.getString("1");
		params.put("PhoneLast4", PhoneLast4);

		String SelectDate = query.getSpinnerStr(R.id.spingarr_delivery_date);
		params.put("SelectDate", SelectDate);

		HttpUs.newInstance(Deploy.GetMessageOldNewList(), params, new HttpUs.MyCallBackImp() {

			// An empty page shows the server message in the invis overlay while the list keeps its
			// earlier rows. For example, with pageCount 40 and pageSize 15, after pages 1 and 2
			// data holds 30 rows and load-more stays on. Page 3 brings it to 40 and turns
			// load-more off.
			@Override public void onSuccess(ResInfoBean info) {
				invis.setVisibility(View.GONE);
				pageCount = info.getCount();
				ret2 = JSON.parseArray(info.getDt(), ReturnReceiptRecordOldNewBean.class);
				if (ret2.size() <= 0) {
					invis.setVisibility(View.VISIBLE);
					tv.setText(info.getMessage());
				}

				data.addAll(ret2);
				adapter.setData(data);
				mListView.onLoad();
				mListView.setPullLoadEnable(data.size() < pageCount ? true : false);
				Utils.setcount_msg(count_msg, pageCount, _this);
				setMyTite(R.drawable.query_1, "历史通知记录(" + pageCount + "条)");

			}

			// Failure discards every loaded row, shows the server message, turns off load-more and
			// stops the refresh animation. pageIndex keeps its incremented value.
			@Override public void onFailure(ResInfoBean info) {
				if (null != data) {
					data.clear();
					adapter.setData(data);
				}
				setMyTite(R.drawable.query_1, "历史通知记录(0条)");
				pageCount = info.getCount();

				Utils.setcount_msg(count_msg, pageCount, _this);
				invis.setVisibility(View.VISIBLE);
				tv.setText(info.getMessage());
				mListView.setPullLoadEnable(false);
				mListView.stopRefresh();
				ret2 = null;
			}

		}, Msg != null ? _this : null, null);

	}

	/**
	 * The search button is handled entirely by the query helper.
	 */
	@Event(R.id.q_search) private void queryBtn(View btn) {
		query.queryBtn(btn);
	}

	/**
	 * query_online copies the search box into the field for the current class and starts a new
	 * search. log_search_sz syncs the radio buttons with the stored class before showing the
	 * settings dialog.
	 */
	@Event(value = { R.id.log_search_sz, R.id.speech_btn_2, R.id.query_online }, type = View.OnClickListener.class) private
	void onClick(View v) {
		switch (v.getId()) {

		case R.id.query_online:
			try {
				String text = q_seach.getText().toString();
				setlogSearchText(text);
				imp.cOk();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.speech_btn_2:
			try {
				showYuyin();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.log_search_sz:
			try {
				seachclass();
				seanDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		}

	}

	private SendSmsBean sendBean;
	private TextView dialog_text;
	public TextView i_housiwei;
	@ViewInject(R.id.i_shibaichuli) protected TextView i_shibaichuli;
	private RadioButton radioButton_danhao, radioButton_bianhao, radioButton_haoma, radioButton_quanbu, radioButton_xianshi,
			radioButton_buxianshi;
	private AlertDialog seanDialog;

	/**
	 * The dialog is built once and reused by log_search_sz. driving_start and driving_end only
	 * dismiss it; choices take effect through the radio listeners as they are clicked. i_housiwei
	 * flips preference "1" and mirrors it in its selected state, which changes PhoneLast4 on the
	 * next request.
	 */
	private void initsendDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(act, AlertDialog.THEME_HOLO_LIGHT);
		View layout = LayoutInflater.from(act).inflate(R.layout.log_sz_dialog, null);
		builder.setView(layout);
		seanDialog = builder.create();
		seanDialog.setCanceledOnTouchOutside(true); // 设置点击其他区域会消失
		seanDialog.setCancelable(true);
		builder.setCancelable(true); // 设置可取消
		dialog_text = (TextView) layout.findViewById(R.id.dialog_text);
		i_housiwei = (TextView) layout.findViewById(R.id.i_housiwei);
		i_housiwei.setSelected(StringUtil.equals(SPUtils.getString("1"), "1"));

		radioButton_danhao = (RadioButton) layout.findViewById(R.id.radioButton_danhao);
		radioButton_haoma = (RadioButton) layout.findViewById(R.id.radioButton_haoma);
		radioButton_bianhao = (RadioButton) layout.findViewById(R.id.radioButton_bianhao);
		radioButton_quanbu = (RadioButton) layout.findViewById(R.id.radioButton_quanbu);
		radioGroup = (RadioGroup) layout.findViewById(R.id.radioGroup_xuanzhe_id);
		radioGroup.setOnCheckedChangeListener(listen);

		radioButton_xianshi = (RadioButton) layout.findViewById(R.id.radioButton_xianshi);
		radioButton_buxianshi = (RadioButton) layout.findViewById(R.id.radioButton_buxianshi);
		radioGroupneirong = (RadioGroup) layout.findViewById(R.id.radioGroup_neirong_id);
		radioGroupneirong.setOnCheckedChangeListener(listenneirong);

		layout.findViewById(R.id.driving_start).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				seanDialog.dismiss();
				L.e("sendBean:" + sendBean);

			}
		});
		layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				seanDialog.dismiss();
			}
		});
		seanDialog.setView(layout, 0, 0, 0, 0);
		layout.findViewById(R.id.i_housiwei).setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				try {
					if (SPUtils.getString("1").equals("1")) {
						SPUtils.setString("1", "0");
					} else {
						SPUtils.setString("1", "1");
					}
					i_housiwei.setSelected(StringUtil.equals(SPUtils.getString("1"), "1"));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	private RadioGroup radioGroup = null;

	private RadioGroup radioGroupneirong = null;

	/**
	 * Syncs the radio buttons and the search hint with "log_search_class", storing "4" for any
	 * unrecognized value. setChecked here may fire listen, which stores the same class and calls
	 * back into this method.
	 */
	public void seachclass() {
		try {
			String log_search_class = SPUtils.getString("log_search_class");
			if (log_search_class.equals("1")) {
				q_seach.setHint("只查询单号");
				radioButton_danhao.setChecked(true);
				radioButton_haoma.setChecked(false);
				radioButton_bianhao.setChecked(false);
				radioButton_quanbu.setChecked(false);
			} else if (log_search_class.equals("2")) {
				q_seach.setHint("只查询手机号码");
				radioButton_danhao.setChecked(false);
				radioButton_haoma.setChecked(true);
				radioButton_bianhao.setChecked(false);
				radioButton_quanbu.setChecked(false);
			} else if (log_search_class.equals("3")) {
				radioButton_danhao.setChecked(false);
				radioButton_haoma.setChecked(false);
				radioButton_bianhao.setChecked(true);
				radioButton_quanbu.setChecked(false);
				q_seach.setHint("只查询取件码");
			} else {
				SPUtils.setString("log_search_class", "4");
				radioButton_danhao.setChecked(false);
				radioButton_haoma.setChecked(false);
				radioButton_bianhao.setChecked(false);
				radioButton_quanbu.setChecked(true);
				q_seach.setHint("模糊匹配查询");
			}

		} catch (Exception e) {
		}
	}

	private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener() {// 重写RadioGroup中的onCheckedChanged方法

		// Maps the checked button to its class code, 1 to 4, and refreshes the hint. No search is
		// run until the user searches again.
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			group.getCheckedRadioButtonId();// 判断当前选中Button的Id
			switch (group.getCheckedRadioButtonId()) {
			case R.id.radioButton_haoma:// 只查询手机号码
				SPUtils.setString("log_search_class", "2");
				break;
			case R.id.radioButton_danhao:// 只查询单号
				SPUtils.setString("log_search_class", "1");
				break;
			case R.id.radioButton_quanbu:// 模糊匹配查询
				SPUtils.setString("log_search_class", "4");
				break;
			case R.id.radioButton_bianhao:// 只查询取件码
				SPUtils.setString("log_search_class", "3");
				break;
			default:
				break;
			}
			seachclass();

		}

	};

	private RadioGroup.OnCheckedChangeListener listenneirong = new RadioGroup.OnCheckedChangeListener() {// 重写RadioGroup中的onCheckedChanged方法
		// "0" stands for show and "1" for hide. neirongclass then notifies the adapter so the list
		// redraws.
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			group.getCheckedRadioButtonId();// 判断当前选中Button的Id

			switch (group.getCheckedRadioButtonId()) {

			case R.id.radioButton_xianshi:// 显示
				SPUtils.setString("log_neirong_class", "0");
				break;
			case R.id.radioButton_buxianshi:// 不显示
				SPUtils.setString("log_neirong_class", "1");
				break;

			default:
				break;
			}
			neirongclass();
		}
	};

	/**
	 * Any stored value other than "1" is normalized to "0", the show option.
	 */
	public void neirongclass() {
		try {
			if (SPUtils.getString("log_neirong_class").equals("1")) {
				radioButton_buxianshi.setChecked(true);
				radioButton_xianshi.setChecked(false);
			} else {
				SPUtils.setString("log_neirong_class", "0");
				radioButton_buxianshi.setChecked(false);
				radioButton_xianshi.setChecked(true);
			}
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
		}
	}

	/**
	 * Forwards the pause to the speech helper only if one was created.
	 */
	@Override protected void onPause() {
		super.onPause();
		if (speechRecognitionUtils != null) {
			speechRecognitionUtils.onPause();
		}

	}

	/**
	 * act is cleared only when it still points at this instance, so a newer instance's reference
	 * survives.
	 */
	@Override protected void onDestroy() {

		super.onDestroy();
		if (act == this) act = null;
		if (speechRecognitionUtils != null) {
			speechRecognitionUtils.onDestroy();
		}
	}

	/**
	 * When a screen started with BusinessActivity.YsbScan_CODE returns OK, this screen also
	 * returns OK and closes, passing the result up to its caller.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("回来了  requestCode:" + requestCode + "  resultCode:" + resultCode);
		if (resultCode == RESULT_OK && requestCode == BusinessActivity.YsbScan_CODE) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
