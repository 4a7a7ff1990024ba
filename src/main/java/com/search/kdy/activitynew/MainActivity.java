/*
 * Hosts the app's four main tabs (business, reply, photo, mine) as child activities inside a pager
 * that cannot be swiped, and keeps the tab badges, dialogs and background downloads around them up
 * to date. onCreate builds the pager, hides the badges, runs a one-time table drop and starts a
 * version check. Each onResume refreshes the notice dialog, the unreplied-message badge and the
 * unsaved-photo badge, tries an automatic login, then forwards the resume to the page listener for
 * the current tab. The static _mainActivity and JJTZ_ID, the url field and the inherited db field
 * are shared between these steps and the network callbacks, and GetJJTZ relies on initMainJjtz
 * having built the notice dialog first.
 */
package com.search.kdy.activitynew;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.entity.BlacklistBean;
import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activity.WebViewActivity;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.activitynew.mine.MineActivity;
import com.search.kdy.activitynew.photo.PhotoActivity;
import com.search.kdy.activitynew.reply.ReplyActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ShuJuZiDianBean;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.util.Des;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.UserInfoUtils;
import com.search.kdy.util.VersionUtils;
import com.zalmevan.Utils;
import com.dravelix.ChangeBean;
import com.dravelix.CustomViewPager;
import com.dravelix.MyPagerAdapter;
import com.dravelix.MyPagerChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.main_activity)
public class MainActivity extends BaseActivity {
	/**
	 * Set to the live instance at the start of onCreate; checkPermissioin and the privacy dialog's
	 * OK handler reach the activity through it.
	 */
	public static MainActivity _mainActivity = null;
	/**
	 * Reset to true on every onCreate.
	 */
	public static boolean gethuang = true;

	// 当选择时变色
	private static final int SELECTED_COLOR = Color.parseColor("#0CBA9F");
	// 默认颜色
	private static final int UNSELECTED_COLOR = Color.parseColor("#828282");

	/**
	 * Swiping is turned off when the pager is built and turned on again by userLogin once the
	 * saved auto-login flags are found.
	 */
	@ViewInject(R.id.viewpage)
	private CustomViewPager pager;
	@ViewInject(R.id.main_img1)
	private ImageView main_img1;
	@ViewInject(R.id.main_text1)
	private TextView main_text1;
	@ViewInject(R.id.main_img2)
	private ImageView main_img2;
	@ViewInject(R.id.main_text2)
	private TextView main_text2;
	@ViewInject(R.id.main_img3)
	private ImageView main_img3;
	@ViewInject(R.id.main_text3)
	private TextView main_text3;
	@ViewInject(R.id.main_img4)
	private ImageView main_img4;
	@ViewInject(R.id.main_text4)
	private TextView main_text4;

	/**
	 * Badge on the mine tab, made visible by versionCallBack when an update is reported.
	 */
	@ViewInject(R.id.mine_msg)
	private View mine_msg;

	@ViewInject(R.id.photo_msg)
	private TextView photo_msg;
	/**
	 * Unreplied-message badge; GetMessageHFNoSee caps the number it shows at 99.
	 */
	@ViewInject(R.id.reply_msg)
	private TextView reply_msg;


	/**
	 * The order of the entries here defines pager indices 0 to 3, which mainBtnEvent and
	 * onActivityResult use as fixed numbers (index 2 is the photo tab).
	 */
	private ArrayList<ChangeBean> list;
	private LocalActivityManager manager;
	private MyPagerChangeListener myPagerChangeListener;

	private TextView main_jjtz_1;
	private Button noshow_start;
	private Button close_end;
	private TextView main_jjtz_time;
	private AlertDialog main_jjtz_dialog = null;
	private AlertDialog yingsi_diog = null;

	/**
	 * Filled from the notice response in GetJJTZ and opened when the notice title is tapped; set
	 * to null when the notice request fails.
	 */
	private String url = "";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			_mainActivity = this;
			// The pager and its listener are built before anything else because onResume and
			// onActivityResult call into myPagerChangeListener; any exception here is swallowed,
			// so a half-built screen still opens.
			initPagerViewer(savedInstanceState);

			reply_msg.setVisibility(View.GONE);
			photo_msg.setVisibility(View.GONE);
			mine_msg.setVisibility(View.GONE);

			gethuang = true;

			// Drops the template table once per install, guarded by a stored flag.
			setTem();

			// Version check with its dialog enabled; the callback only toggles the mine badge.
			VersionUtils vUtils = VersionUtils.instance(MainActivity.this);
			vUtils.setShowDiog(true);
			vUtils.setImp(versionCallBack);
			vUtils.getVersion(false);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	private void checkPermissioin() {
		try {
			// Runtime permission prompts exist only from API 23; on older systems the permissions
			// are granted at install.
			if (Build.VERSION.SDK_INT >= 23) {
				if (_mainActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
						|| checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
					// Both permissions are requested together with request code 1, so the result
					// array follows the order CAMERA, RECORD_AUDIO.
					requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO }, 1);
				}
			}
		} catch (Exception ex) {

		}
	}
	

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		try {
			switch (requestCode) {
			case REQUEST_CODE_ADDRESS:
				// An empty result array makes this index throw, and the surrounding catch swallows
				// it.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					int audioResult = grantResults[1];
				}
				break;
			default:
				break;
			}
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		} catch (Exception ex) {
		}
	}
	
	// 下载数据字典
	public void initGetShuJuZiDian() {
		try {
			// Stores the shared database in the inherited db field, which loadHeiMingDanData and
			// GetPhotoNoSave also use.
			db = BaseApplication.getDb();

			JSONObject params = new JSONObject();
			params.put("Content", "");
			HttpUs.newInstance(Deploy.getGetShuJuZiDian(), params, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(final ResInfoBean info) {
					List<ShuJuZiDianBean> retList = JSON.parseArray(info.getDt(), ShuJuZiDianBean.class);// 解析json数据
					try {
						// Delete and save sit in separate try blocks, so a failed delete does not
						// stop the new rows from being saved.
						db.delete(ShuJuZiDianBean.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						db.save(retList);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(ResInfoBean info) {
				}
			}

			);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 下载黑明单
	public void loadHeiMingDanData() {
		try {
			JSONObject params = new JSONObject();
			// Requests the first page of up to 1000 entries, with " 1=1 " as a filter that matches
			// every row.
			params.put("pageIndex", 1);
			params.put("pageSize", 1000);
			params.put("strWhere", " 1=1 ");
			HttpUs.newInstance(Deploy.getHeiMingDanList(), params, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(final ResInfoBean info) {
					List<BlacklistBean> retList = JSON.parseArray(info.getDt(), BlacklistBean.class);// 解析json数据
					try {
						// Only the current user's rows are removed before saving, so other users'
						// stored entries stay in place.
						db.delete(BlacklistBean.class, WhereBuilder.b("userId", "=", BaseApplication.getUserId_2()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						db.save(retList);
						ListUtils.isEmpty(retList);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(ResInfoBean info) {
				}
			}

			, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();

			// Order matters: badges and the notice are refreshed first, then the auto-login runs,
			// and finally the current child page gets its own resume.
			onMyResume();
			userLogin();
			myPagerChangeListener.onResume(pager.getCurrentItem());
		} catch (Exception e) {
		}
	}

	@Override
	public void onMyResume() {
		super.onMyResume();
		try {
			// jjtz is 1 at start and after tapping the first tab, and 0 after tapping any other
			// tab, so the notice is only fetched while the business tab was last chosen.
			if (jjtz == 1)
				GetJJTZ();
			GetMessageHFNoSee();
			GetPhotoNoSave();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	public int jjtz = 1;

	@Event(value = { R.id.main_btn1, R.id.main_btn2, R.id.main_btn3, R.id.main_btn4 })
	private void mainBtnEvent(View v) {
		try {
			// A user who is not logged in is sent to the login screen and the selected tab stays
			// the same.
			if (BaseApplication.getUser_2() == null || "0".equals(BaseApplication.getUserId_2())
					|| BaseApplication.isLogin == false) {
				toActivity(LoginActivity.class);
				return;
			}
			switch (v.getId()) {
			case R.id.main_btn1:
				jjtz = 1;
				setPagerCurrent(0);
				break;
			case R.id.main_btn2:
				jjtz = 0;
				setPagerCurrent(1);
				break;
			case R.id.main_btn3:
				jjtz = 0;
				setPagerCurrent(2);
				break;
			case R.id.main_btn4:
				jjtz = 0;
				setPagerCurrent(3);
				break;
			}
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("deprecation")
	private void initPagerViewer(Bundle savedInstanceState) {
		try {
			// The manager runs in single mode, and dispatchCreate passes the saved state on to the
			// child activities it will host.
			manager = new LocalActivityManager(this, true);
			manager.dispatchCreate(savedInstanceState);
			list = new ArrayList<ChangeBean>();
			// Each entry ties a child activity to its tab icon (selected and unselected drawables)
			// and its tab label (selected and unselected colors).
			list.add(ChangeBean.instance(BusinessActivity.class).addView(main_img1, R.drawable.business_ok, R.drawable.business)
					.addView(main_text1, SELECTED_COLOR, UNSELECTED_COLOR));
			list.add(ChangeBean.instance(ReplyActivity.class).addView(main_img2, R.drawable.reply_ok, R.drawable.reply)
					.addView(main_text2, SELECTED_COLOR, UNSELECTED_COLOR));
			list.add(ChangeBean.instance(PhotoActivity.class).addView(main_img3, R.drawable.photo_ok, R.drawable.photo)
					.addView(main_text3, SELECTED_COLOR, UNSELECTED_COLOR));
			list.add(ChangeBean.instance(MineActivity.class).addView(main_img4, R.drawable.mine_ok, R.drawable.mine)
					.addView(main_text4, SELECTED_COLOR, UNSELECTED_COLOR));

			pager.setAdapter(new MyPagerAdapter(list, manager, MainActivity.this));
			myPagerChangeListener = new MyPagerChangeListener(_act, list, manager);
			pager.setOnPageChangeListener(myPagerChangeListener);

			pager.setCurrentItem(0);
			// Called directly so that tab 0 is highlighted and its page set up even if the pager
			// does not report a change when moving to the item it already shows.
			myPagerChangeListener.onPageSelected(0);
			// 禁止左右滑动切换页面
			pager.setScanScroll(false);
		} catch (Exception e) {
		}
	}

	public void setPagerCurrent(int index) {
		try {
			// Skips the call when the tab is already shown, so the page listener is not triggered
			// again.
			if (pager.getCurrentItem() != index)
				pager.setCurrentItem(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			System.out.println("回来了  requestCode:" + requestCode + "  resultCode:" + resultCode);

			// A successful scan result jumps to index 2, the photo tab; every other result goes to
			// the page listener with the current index, which passes it on to that tab's child.
			if (resultCode == RESULT_OK && requestCode == BusinessActivity.YsbScan_CODE) {
				setPagerCurrent(2);
			} else {
				myPagerChangeListener.onMyActivityResult(pager.getCurrentItem(), requestCode, resultCode, data);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back never reaches the default handling: finishApp runs and returning true consumes
			// the key.
			finishApp();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	public void initGetMessageMG() {
		try {
			// Writes a default value under this key before the request, and a successful response
			// replaces it with the full response JSON.
			SPUtils.setString(
					"134|135|136|137|138|139|147|150|151|152|157|158|159|182|183|184|187|188|178|130|131|132|155|156|185|186|145|176|133|153|180|181|189|177|170|173|179|175|171|172|176|178|174|199|166|143",
					"134|135|136|137|138|139|147|150|151|152|157|158|159|182|183|184|187|188|178|130|131|132|155|156|185|186|145|176|133|153|180|181|189|177|170|173|179|175|171|172|176|178|174|199|166|143|198");

			JSONObject data = new JSONObject();
			// The request carries an encrypted check key built with Des.
			data.put("CheckKey", Des.encrypt("CHECK_KEY_PLACEHOLDER"));
			HttpUs.newInstance(Deploy.getGetMessageMG(), data, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {
					try {
						String jsonStr = info.getJsonStr();
						SPUtils.setString(
								"134|135|136|137|138|139|147|150|151|152|157|158|159|182|183|184|187|188|178|130|131|132|155|156|185|186|145|176|133|153|180|181|189|177|170|173|179|175|171|172|176|178|174|199|166|143",
								jsonStr);
					} catch (Exception ex) {
					}
					try {
						JSONArray jarry = JSON.parseArray(info.getDt());
						int aryLen = jarry.size();
						if (aryLen > 0) {
							// The first row's Content is stored under TEXT_VERIFY, the same key
							// the location listener writes the city to, so whichever writes last
							// wins.
							SPUtils.setString("TEXT_VERIFY", jarry.getJSONObject(0).getString("Content"));
						}
					} catch (Exception e) {
					}
				}

				@Override
				public void onFailure(ResInfoBean info) {
				}

			}, null, null);
		} catch (Exception e) {
		}
	}

	public void initMainJjtz() {
		try {
			// 紧急通知
			View main_jjtz = View.inflate(_this, R.layout.main_jjtz, null);
			main_jjtz_time = (TextView) main_jjtz.findViewById(R.id.main_jjtz_time);
			main_jjtz_1 = (TextView) main_jjtz.findViewById(R.id.main_jjtz_1);
			main_jjtz_1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

			noshow_start = (Button) main_jjtz.findViewById(R.id.noshow_start);
			close_end = (Button) main_jjtz.findViewById(R.id.close_end);

			main_jjtz_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// hide keeps the dialog instance, so a later GetJJTZ can show it again.
					main_jjtz_dialog.hide();
					if (StringUtils.isNotNull(url)) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("titleName", "紧急通知");
						hashMap.put("url", url);
						toActivity(WebViewActivity.class, hashMap);
					}
				}
			});

			noshow_start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					main_jjtz_dialog.hide();
					String noshow_jjtz = SPUtils.getString("noshow_jjtz");
					// Appends the current id wrapped in semicolons; for example an empty stored
					// value and id 42 give ";42;", and GetJJTZ then finds "42;" in it and skips
					// that notice.
					SPUtils.setString("noshow_jjtz", noshow_jjtz + ";" + JJTZ_ID + ";");
				}
			});
			close_end.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					main_jjtz_dialog.hide();
				}
			});

			AlertDialog.Builder builder = new AlertDialog.Builder(_this, AlertDialog.THEME_HOLO_LIGHT);
			builder.setView(main_jjtz);
			main_jjtz_dialog = builder.create();
			main_jjtz_dialog.setCanceledOnTouchOutside(true);
			main_jjtz_dialog.setCancelable(true);
			builder.setCancelable(true);
		} catch (Exception e) {
		}
	}

	public void initYingSi() {
		try {
			// Any earlier privacy dialog is dismissed before a new one is built.
			if (yingsi_diog != null) {
				yingsi_diog.dismiss();
			}

			View ys_diog = View.inflate(_this, R.layout.dialog_yingsi, null);

			TextView ok_btn = (TextView) ys_diog.findViewById(R.id.ok_btn);
			TextView but_ysxy = (TextView) ys_diog.findViewById(R.id.but_ysxy);
			but_ysxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			but_ysxy.setText("《隐私协议》");
			TextView but_yhxy = (TextView) ys_diog.findViewById(R.id.but_yhxy);
			but_yhxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			but_yhxy.setText("《用户协议》");

			// The embedded page runs with JavaScript and file access on, zoom allowed and the zoom
			// buttons hidden.
			WebView web_view = (WebView) ys_diog.findViewById(R.id.web_view);
			WebSettings webSettings = web_view.getSettings();
			// 是否允许打开新窗口（与window.open()相关 默认false）
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webSettings.setDisplayZoomControls(false);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setAllowFileAccess(true);

			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

			// This local url shadows the field, so loading the privacy page leaves the notice link
			// untouched.
			String url = "http://www.courier-app.example/ys.html";

			if (StringUtils.isNotNull(url)) {
				web_view.loadUrl(url);
			}

			ok_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Key "0" records the privacy choice: "1" after OK and "2" after close.
						// The permission request only follows the OK path.
						SPUtils.setString("0", "1");
						SPUtils.setInfoCode(_mainActivity);

						yingsi_diog.cancel();
						yingsi_diog.dismiss();
						yingsi_diog.hide();
						checkPermissioin();

					} catch (Exception e) {
					}
				}
			});

			TextView close_btn = (TextView) ys_diog.findViewById(R.id.close_btn);
			close_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						yingsi_diog.hide();
						SPUtils.setString("0", "2");
					} catch (Exception e) {
					}
				}

			});
			// 政策
			but_ysxy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("titleName", "隐私协议");
					// A random UUID is appended so that every open requests a different URL.
					hashMap.put("url", "http://www.courier-app.example/ys.html?" + UUID.randomUUID());
					toActivity(WebViewActivity.class, hashMap);
				}
			});
			// 协议
			but_yhxy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("titleName", "用户协议");
					hashMap.put("url", "http://www.courier-app.example/yhxy.html?" + UUID.randomUUID());
					toActivity(WebViewActivity.class, hashMap);
				}
			});

			AlertDialog.Builder builder = new AlertDialog.Builder(_this, AlertDialog.THEME_HOLO_LIGHT);
			builder.setView(ys_diog);
			yingsi_diog = builder.create();
			yingsi_diog.setCanceledOnTouchOutside(true);
			yingsi_diog.setCancelable(true);
			builder.setCancelable(true);

			yingsi_diog.show();
		} catch (Exception e) {
		}
	}

	public void GetJJTZ() {
		try {
			// The notice request is sent without parameters.
			HttpUs.newInstance(Deploy.getGetJJTZ(), null, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {
					try {

						// The response's JSON string is stored as the link first; when it is empty
						// the method returns before parsing, so url serves both as the guard and
						// as the link target.
						url = info.getJsonStr();
						if (StringUtils.isEmpty(url)) {
							return;
						}
						JSONArray jarry = JSON.parseArray(info.getDt());
						int aryLen = jarry.size();
						if (aryLen > 0) {

							JSONObject jo = jarry.getJSONObject(0);

							String xwbt = jo.getString("xwbt");
							String time = jo.getString("cjsj");

							String noshow_jjtz = SPUtils.getString("noshow_jjtz");// 缓存中查询紧急通知有没有保存，不显示

							JJTZ_ID = jo.getString("Id");
							// The notice is shown only when its id followed by ";" is not already
							// in the stored list of hidden notices.
							boolean status = noshow_jjtz.contains(JJTZ_ID + ";");

							if (!status) {
								// Any "T" in the creation time is replaced by a space before it is
								// shown, so a value with "T" between date and time reads as date,
								// space, time.
								main_jjtz_time.setText("发布时间： " + time.replace("T", " "));
								main_jjtz_1.setText(xwbt + ">>");
								// Needs main_jjtz_dialog from initMainJjtz; without it the
								// exception is caught here and nothing is shown.
								main_jjtz_dialog.show();
							}
						}
					} catch (Exception ex) {
					}
				}

				@Override
				public void onFailure(ResInfoBean info) {
					// Clearing both values on failure means a tap on the title opens nothing and
					// the hide button stores an empty id.
					url = null;
					JJTZ_ID = "";
				}
			}, null, null);
		} catch (Exception e) {
		}
	}

	public static String JJTZ_ID = "";

	/**
	 * Stores the reported city under TEXT_VERIFY whenever the location carries a non-empty city.
	 */
	class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				String city = location.getCity();
				if (StringUtils.isNotNull(city))
					SPUtils.setString("TEXT_VERIFY", city);
			}
		}
	}

	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private final int REQUEST_CODE_ADDRESS = 100;

	public void initLocation() {
		try {
			// A new client is created and the listener registered on each call; onDestroy stops
			// whichever client was created last.
			mLocationClient = new LocationClient(this);
			mLocationClient.registerLocationListener(myListener);

			LocationClientOption option = new LocationClientOption();
			// High accuracy mode with GPS on, gcj02 coordinates and address lookup turned on,
			// which getCity in the listener depends on.
			LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
			option.setLocationMode(tempMode);
			String tempcoor = "gcj02";
			option.setCoorType(tempcoor); // 设置坐标类型
			option.setIsNeedAddress(true);
			option.setNeedDeviceDirect(false);
			option.setOpenGps(true);
			mLocationClient.setLocOption(option);
			mLocationClient.start();
		} catch (Exception e) {
		}
	}

	private void setUrl() {
		// A stored url2 overrides Deploy.URL; otherwise the current Deploy.URL is saved as url2,
		// so after the call both hold the same value.
		if (!Utils.isEmpty(SPUtils.getString("url2"))) {
			Deploy.URL = SPUtils.getString("url2");
		} else {
			SPUtils.setString("url2", Deploy.URL);
		}
	}


	/**
	 * On success the app is marked logged in; failures are ignored, so mainBtnEvent keeps sending
	 * the user to login.
	 */
	private UserInfoUtils userInfoUtils = new UserInfoUtils(_this, new UserInfoUtils.CallBackImp() {

		@Override
		public void onSuccess() {
			BaseApplication.isLogin = true;
		}

		@Override
		public void onFailure(String msg) {
		}

	});

	private VersionUtils.VersionCallBackImp versionCallBack = new VersionUtils.VersionCallBackImp() {

		@Override
		public void onSuccess(boolean isUpdate) {

			// Shows the mine badge when an update is available and hides it otherwise.
			if (isUpdate) {
				mine_msg.setVisibility(View.VISIBLE);
			} else {
				mine_msg.setVisibility(View.GONE);
			}
		}

	};

	// 获取免登录用户信息
	public void userLogin() {
		try {
			boolean checkUser = false;

			// Auto-login runs only when both stored flags, user_paw and user_login, are true.
			if (SPUtils.getBoolean("user_paw")) {
				if (SPUtils.getBoolean("user_login")) {
					checkUser = true;
				}
			}

			if (checkUser) {
				// Clears the stored user info before fetching it again, then enables swiping
				// between tabs.
				BaseApplication.setUserInfo("");
				userInfoUtils.getUserInfo();

				pager.setScanScroll(true);
			}

		} catch (Exception e) {
		}
	}


	// 获取未回复消息数量
	private void GetMessageHFNoSee() {
		try {
			JSONObject params = new JSONObject();
			// An empty choice defaults to "AC", which gives WZ=1, WX=0 and YY=1, meaning text and
			// voice on and WeChat off.
			if (SPUtils.getString("SelectWYD").equals("")) {
				SPUtils.setString("SelectWYD", "AC");
			}
			String WYD = SPUtils.getString("SelectWYD");// A:文字 B:微信 C:语音
			int WZ = 0, WX = 0, YY = 0;
			if (WYD.indexOf("A") != -1) {
				WZ = 1;
			}
			if (WYD.indexOf("B") != -1) {
				WX = 1;
			}
			if (WYD.indexOf("C") != -1) {
				YY = 1;
			}

			String isYes = SPUtils.getString("ShiBaiChuLi");// 1:选中的
			String isNo = SPUtils.getString("ShiBaiWeiChuLi");// 1:选中的
			// Two stored flags become one three-way filter: both "1" sends "", only the first
			// sends "1", only the second sends "0", and with neither the key is left out.
			if (isYes.equals("1") && isNo.equals("1")) {
				params.put("ShiBaiChuli", "");// 状态：1:是 0：否
			} else if (isYes.equals("1") && !isNo.equals("1")) {
				params.put("ShiBaiChuli", "1");// 状态：1:是 0：否
			} else if (!isYes.equals("1") && isNo.equals("1")) {
				params.put("ShiBaiChuli", "0");// 状态：1:是 0：否
			}// 成功失败处理标识

			// 收件的是否获取
			String yiqu = SPUtils.getString("yiqujian");// 1:选中的
			String weiqu = SPUtils.getString("weiqujian");// 1:选中的
			// Same three-way mapping for the picked-up and not-picked-up flags, sent as shoujian.
			if (yiqu.equals("1") && weiqu.equals("1")) {
				params.put("shoujian", "");// 状态：1:是 0：否
			} else if (yiqu.equals("1") && !weiqu.equals("1")) {
				params.put("shoujian", "1");// 状态：1:是 0：否
			} else if (!yiqu.equals("1") && weiqu.equals("1")) {
				params.put("shoujian", "0");// 状态：1:是 0：否
			}

			params.put("WenZi", WZ);// 文字输入标识
			params.put("WeiXin", WX);// 微信标识
			params.put("YuYin", YY);// 语音标识
			HttpUs.newInstance(Deploy.geGetNoSee04(), params, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {
					try {
						// Counts above 99 are shown as 99; zero or a negative count hides the
						// badge.
						int wdsl = info.getCount();
						if (wdsl > 0) {
							if (wdsl > 99)
								wdsl = 99;
							reply_msg.setText(wdsl + "");
							reply_msg.setVisibility(View.VISIBLE);
						} else {
							reply_msg.setText("0");
							reply_msg.setVisibility(View.GONE);
						}
					} catch (Exception ex) {
					}
				}

				@Override
				public void onFailure(ResInfoBean info) {
				}
			});
		} catch (Exception e) {
		}
	}

	public void GetPhotoNoSave() {
		try {
			// Counts local rows whose isUpdata is 1 or 0; rows with any other value are not
			// counted.
			long ysbCount = db.selector(YsbBean.class).where("isUpdata", "=", 1)
					.or("isUpdata", "=", 0).count();
			if (ysbCount > 0) {
				if (ysbCount > 99)
					ysbCount = 99;
				photo_msg.setText(ysbCount + "");
				photo_msg.setVisibility(View.VISIBLE);
			} else {
				photo_msg.setText("0");
				photo_msg.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTem() {
		try {
			// The flag defaults to true, so the first run drops the table. The flag is cleared
			// before the drop, so a failed drop is not retried.
			boolean tmedelete = SPUtils.getBoolean("tmedelete", true);
			if (tmedelete) {
				SPUtils.setBoolean("tmedelete", false);
				BaseApplication.getDb().dropTable(TemplateManagementBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location client exists only if initLocation ran; the shared music player is stopped
		// as well.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		MusicUtils.newInstance(this).stop();
	}

}
