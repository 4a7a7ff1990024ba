/*
 * Shows photo records stored in the local xUtils database as a paged list, filtered by search
 * text, company and a creation-time range taken from the PhotoQuery panel. From the list the user
 * can delete photos, edit each photo's note by typing or by voice, or pick a text label from a
 * dictionary list. Each record's isUpdata field moves through three states: 0 is pending upload, 1
 * means the file is uploaded but its details are not saved, and 2 means the server has saved it.
 * Uploading runs one file at a time through fileUpdate, which calls itself from each callback
 * until index reaches size. seanInfo then posts the details of every state-1 record. The fields
 * pageIndex, data, bean2, index and size are shared by these callbacks.
 */
package com.search.kdy.activitynew.photo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.SpeechRecognitionUtils;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ShuJuZiDianBean;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.util.DialogUtil;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.lanroLix.activity.ScanActivity;
import com.veldator.HttpFileUs;
import com.veldator.ResInfoMyBean;
import com.zalmevan.DialogPromptUtils;
import com.view.listview.XListView;
import com.view.listview.YListview;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.T;

@ContentView(R.layout.photo_activity)
public class PhotoActivity extends BaseActivity {
	/**
	 * Public static flag; nothing in this class reads or writes it.
	 */
	public static boolean isUpdata;
	/**
	 * Holds the file upload in progress, so the back key on the progress dialog can cancel it.
	 */
	private HttpFileUs hFus;
	/**
	 * Request code used when the scanner is started through MainActivity, so the scan result
	 * reaches MainActivity with this code.
	 */
	public static int YsbScan_CODE = 1231;
	private HttpUs _hus;
	@ViewInject(R.id.ylistview)
	private YListview mListView;
	private PhotoAdapter adapter;
	private int pageSize = 20;
	/**
	 * Zero-based page number. It starts at -1 because loadData increments it before querying, so
	 * the first call reads page 0.
	 */
	private int pageIndex = -1;
	private DbManager db;
	/**
	 * All rows loaded so far across pages. The adapter is pointed back at this list after each
	 * change.
	 */
	private List<YsbBean> data;
	private PhotoQuery query;

	private QueryImp imp = new QueryImp() {
		@Override
		public void cOk() {
			pageIndex = -1;
			if (data != null) {
				data.clear();
				adapter.setData(data);
			}
			loadData(1);
		}

		@Override
		public void cNo() {
		}

	};

	public View.OnClickListener PhoneListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Any running speech recognizer is released first, so it does not keep listening while
			// the scanner is open.
			try {
				if (speechRecognitionUtils != null) {
					speechRecognitionUtils.onDestroy();
					speechRecognitionUtils = null;
				}
				Intent intent = new Intent(_this, ScanActivity.class);
				MainActivity._mainActivity.startActivityForResult(intent,
						YsbScan_CODE);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed here and goes to finishApp rather than the default finish.
			finishApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@ViewInject(R.id.nosave)
	private TextView nosave;// 未保存
	@ViewInject(R.id.noup)
	private TextView noup;// 未上传

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: the adapter and the query panel must exist before loadData reads
		// from them. Pull-to-refresh stays off until the first load turns it on.
		super.onCreate(savedInstanceState);
		setMyTite(false, false, R.drawable.query_1, null, "图像记录");

		ImageView btn = (ImageView) this.findViewById(R.id.bark);
		btn.setVisibility(View.VISIBLE);
		btn.setImageResource(R.drawable.photo_3);
		btn.setOnClickListener(PhoneListener);

		db = BaseApplication.getDb();
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);// 不允许加载
		mListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pageIndex = -1;
				if (data != null) {
					data.clear();
					adapter.setData(data);
				}
				loadData(1);
			}

			@Override
			public void onLoadMore() {
				loadData(1);
			}

		});
		data = new ArrayList<YsbBean>();
		adapter = new PhotoAdapter(_this, data, myRBean, myBeiZhu, SeachWatcher);
		mListView.setAdapter(adapter);
		query = new PhotoQuery(_act);
		query.initImp(imp);
		// Class 0 skips reading the company spinner, so this first load is not filtered by
		// company. onResume then reloads with class 1.
		loadData(0);
		initItemDialog();
	}

	@Event(R.id.imager)
	private void imager(View btn) {
		// If the count query fails, count stays 0 and the user is told there is nothing to delete.
		long count = 0;
		try {
			count = db.selector(YsbBean.class).count();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (count <= 0) {
			Utils.show(_this, "无图片可以删除.");
			return;
		}
		String msgString = "";
		// s_nosave and s_noup are the counts from the last loadData2 call. They only add warnings;
		// they never block the clear.
		if (s_nosave > 0) {
			msgString += "还有没有保存的图片,请谨慎！";
		}
		if (s_noup > 0) {
			msgString += "还有没有上传的图片,请谨慎！";
		}
		DialogPromptUtils.init(_act, "", "确定清空所有照片?" + msgString, "立即清空",
				new DialogPromptUtils.CallBacDialogPromptImp() {

					@Override
					public void onSuccess(int i) {
						try {
							String ImgIdStr = "";
							List<YsbBean> listData = db
									.selector(YsbBean.class).findAll();

							// Every stored record, whatever its state, has its image file and its
							// row removed. The counters are refreshed after each row.
							int size = listData.size();
							for (int k = 0; k < size; k++) {
								YsbBean bean = listData.get(k);
								File file = new File(bean.getPath());
								if (file.isFile()) {
									deleteFileSafely(file);
								}
								db.delete(bean);
								loadData2();
								if (bean.getIsUpdata() == 2) {
									ImgIdStr += bean.getCaseNum() + ",";
								}

							}
							data.clear();// 清理view
							adapter.setData(data);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * 清理保存的照片
	 * 
	 * @param btn
	 */
	@Event(R.id.imageok)
	private void imageok(View btn) {
		// This guard checks the loaded list, not the database, so it stops the action when the
		// current filter shows no rows.
		if (data == null || data.size() <= 0) {
			Utils.show(_this, "无图片可以删除.");
			return;
		}
		String msgString = "";
		DialogPromptUtils.init(_act, "", "确定清空[已经保存]照片?" + msgString,
				"立即清空", new DialogPromptUtils.CallBacDialogPromptImp() {

					@Override
					public void onSuccess(int i) {
						try {
							// Only records already saved by the server (state 2) are removed. A
							// failure to delete one row is ignored, so the loop goes on to the
							// rest.
							List<YsbBean> listData = db.selector(YsbBean.class)
									.where("isUpdata", "=", 2).findAll();
							int size = listData.size();
							for (int k = 0; k < size; k++) {
								YsbBean bean = listData.get(k);
								if (bean.getIsUpdata() == 2) {
									File file = new File(bean.getPath());
									if (file.isFile()) {
										deleteFileSafely(file);
									}
									try {
										db.delete(bean);
									} catch (Exception e) {
									}

								}
							}
							refresData();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * Loads one page of up to pageSize rows, newest createTime first. The offset is pageSize times
	 * pageIndex; for example, the third call after a reset has pageIndex 2 and reads rows 41 to
	 * 60. A company value of "0" means no company filter. An empty search text drops the text
	 * match, which otherwise matches content, Txtnum, TiaoMa, PhoneNum or Id. The four branches
	 * below cover each mix of these two cases. pageCount holds the total number of matches for the
	 * title and the load-more switch.
	 */
	public void loadData(int nclass) {
		try {
			pageIndex++;
			String content = query.getEditTextStr(R.id.q_num);
			String gongsi = "0";
			if (nclass == 1) {
				try {
					gongsi = query.getSpinnerStr(R.id.spingarr_delivery_gongsi);
				} catch (Exception e) {
				}
			}
			String endtimer_str = query.getTextViewStr(R.id.endtimer);
			String staictimer_str = query.getTextViewStr(R.id.staictimer);
			List<YsbBean> result = null;

			if (!content.equals("") && !"0".equals(gongsi)) {
				result = db.selector(YsbBean.class)
						// 照片内容
						.where("mID", "=", gongsi)
						.and(WhereBuilder.b("content", "like ", "%" + content + "%")
						.or("Txtnum", "like ", "%" + content + "%")
						.or("TiaoMa", "like ", "%" + content + "%")
						.or("PhoneNum", "like ", "%" + content + "%")
						.or("Id", "like ", "%" + content + "%"))
						.and("createTime", ">=", staictimer_str)
						.and("createTime", "<=", endtimer_str)
						.orderBy("createTime", true).limit(pageSize)
						.offset(pageSize * pageIndex).findAll();
				pageCount = db.selector(YsbBean.class)
						.where("mID", "=", gongsi)
						.and(WhereBuilder.b("content", "like ", "%" + content + "%")
						.or("Txtnum", "like ", "%" + content + "%")
						.or("TiaoMa", "like ", "%" + content + "%")
						.or("PhoneNum", "like ", "%" + content + "%")
						.or("Id", "like ", "%" + content + "%"))
						.and("createTime", ">=", staictimer_str)
						.and("createTime", "<=", endtimer_str)
						.orderBy("createTime", true).count();
			}
			if (!content.equals("") && "0".equals(gongsi)) {
				result = db.selector(YsbBean.class)
						// 照片内容
						.where("createTime", ">=", staictimer_str)
						.and("createTime", "<=", endtimer_str)
						.and(WhereBuilder.b("content", "like ", "%" + content + "%")
						.or("Txtnum", "like ", "%" + content + "%")
						.or("TiaoMa", "like ", "%" + content + "%")
						.or("PhoneNum", "like ", "%" + content + "%")
						.or("Id", "like ", "%" + content + "%"))
						.orderBy("createTime", true).limit(pageSize)
						.offset(pageSize * pageIndex).findAll();
				pageCount = db.selector(YsbBean.class)
						.where("createTime", ">=", staictimer_str)
						.and("createTime", "<=", endtimer_str)
						.and(WhereBuilder.b("content", "like ", "%" + content + "%")
						.or("Txtnum", "like ", "%" + content + "%")
						.or("TiaoMa", "like ", "%" + content + "%")
						.or("PhoneNum", "like ", "%" + content + "%")
						.or("Id", "like ", "%" + content + "%")).count();
			}

			if (content.equals("") && !"0".equals(gongsi)) {
				result = db.selector(YsbBean.class).where("mID", "=", gongsi)
						.and("createTime", ">=", staictimer_str)
						.and("createTime", "<=", endtimer_str)
						.orderBy("createTime", true).limit(pageSize)
						.offset(pageSize * pageIndex).findAll();
				pageCount = db.selector(YsbBean.class).where("mID", "=", gongsi)
						.and("createTime", ">=", staictimer_str)
						.and("createTime", "<=", endtimer_str).count();

			}
			if (content.equals("") && "0".equals(gongsi)) {
				result = db.selector(YsbBean.class)
						.where("createTime", ">=", staictimer_str)
						.and("createTime", "<=", endtimer_str)
						.orderBy("createTime", true).limit(pageSize)
						.offset(pageSize * pageIndex).findAll();
				pageCount = db.selector(YsbBean.class)
						.where("createTime", ">=", staictimer_str)
						.and("createTime", "<=", endtimer_str).count();

			}

			// Load-more stays on only while fewer rows are loaded than match. For example, with
			// pageCount 45 it is on after pages of 20 and 40 rows, and off once 45 rows are
			// loaded.
			if (result.size() > 0) {

				int k = result.size();
				data.addAll(result);
				adapter.setData(data);
				mListView.onLoad();
				mListView.setPullLoadEnable(data.size() >= pageCount ? false
						: true);
				mListView.setPullRefreshEnable(true);
			} else {
				// An empty first page shows no message. Only an empty later page reports that
				// there is no more data.
				if (pageIndex != 0 && pageIndex > 0) {
					Utils.show(_this, "无更多数据！");
				}
				mListView.setPullLoadEnable(false);
				mListView.setPullRefreshEnable(true);
				mListView.stopRefresh();
			}
			loadData2();
			setMyTite(false, true, R.drawable.query_1, null, "本地照片("
					+ pageCount + "张)");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private long pageCount = 0;
	public long s_nosave = 0;
	public long s_noup = 0;

	/**
	 * 末上传的数据
	 */
	public void loadData2() {
		// 未保存数据
		try {
			s_nosave = db.selector(YsbBean.class).where("isUpdata", "=", 1)
					.count();
			nosave.setText("未保存：" + s_nosave);
			// 未上传的数据
			s_noup = db.selector(YsbBean.class).where("isUpdata", "=", 0)
					.count();
			noup.setText("未上传：" + s_noup);
			if (s_noup > 0) {
				noup.setTextColor(Color.RED);
			} else {
				noup.setTextColor(Color.BLACK);
			}
			if (s_nosave > 0) {
				nosave.setTextColor(Color.RED);
			} else {
				nosave.setTextColor(Color.BLACK);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (speechRecognitionUtils != null) {
			speechRecognitionUtils.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (speechRecognitionUtils != null) {
			speechRecognitionUtils.onDestroy();
		}
	}

	/**
	 * Renames the file to a timestamp name in the same folder, then deletes the renamed file and
	 * returns that result. If the rename fails, the temporary path does not exist, so the method
	 * returns false and the original file stays. A null file also returns false.
	 */
	public static boolean deleteFileSafely(File file) {
		if (file != null) {
			try {
				String tmpPath = file.getParent() + File.separator
						+ System.currentTimeMillis();
				File tmp = new File(tmpPath);
				file.renameTo(tmp);
				return tmp.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		onMyResume();
	}

	@Override
	public void onMyResume() {
		super.onMyResume();
		refresData();

	}

	/**
	 * Clears the loaded rows and reloads page 0 with the company filter. Used after deletes and
	 * after each save response.
	 */
	private void refresData() {
		pageIndex = -1;
		if (data != null) {
			data.clear();
			adapter.setData(data);
		}
		loadData(1);

	}

	// 删除item的订单
	public View.OnClickListener myRBean = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(_this,
						AlertDialog.THEME_HOLO_LIGHT);
				builder.setMessage("确定删除？");
				builder.setCancelable(true);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						YsbBean bean = (YsbBean) v.getTag();
						File file = new File(bean.getPath());
						if (file.isFile()) {
							deleteFileSafely(file);
						}
						try {
							db.delete(bean);
						} catch (DbException e) {
							e.printStackTrace();
						}
						data.remove(bean);
						adapter.setData(data);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();
			} catch (Exception e) {
			}

		}

	};

	/**
	 * Only one recognizer is kept. Starting a new note recording releases the old one first.
	 */
	private SpeechRecognitionUtils speechRecognitionUtils;
	private int status;

	// 语音回调接口
	private SpeechRecognitionUtils.CallBackSpeechImp myCallBackSpeechImp = new SpeechRecognitionUtils.CallBackSpeechImp() {

		@Override
		public void onSuccess(String text) {
			try {
				// The recognized text is appended to the stored content and to the on-screen
				// note. The note field's id is 88888 plus the record id, e.g. record
				// 5 uses view id 88893.
				bean2.setContent(StringUtils.ToNull(bean2.getContent()) + text);
				db.update(bean2);
				// 备注输入框的 id 为 88888 加上记录 id
				EditText editName = (EditText) _act.findViewById(88888
						+ bean2.getId());
				String str = editName.getText().toString();
				editName.setText(str + text);

			} catch (Exception e) {
			}
			speechRecognitionUtils.stopSpeech();
		}

		@Override
		public void onEndSpeech() {
		}

		@Override
		public void onStantSpeech() {
		}
	};
	/**
	 * The record currently being edited. Voice input, the text watcher and the label dialog all
	 * read it, and the label dialog sets it back to null after saving.
	 */
	private YsbBean bean2;
	private YsbBean bean;

	/**
	 * Starts voice input for a row's note. It remembers the row's record from the view tag so the
	 * speech callback knows where to append the text.
	 */
	public View.OnClickListener myBeiZhu = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (speechRecognitionUtils != null) {
					speechRecognitionUtils.onDestroy();
				}
				speechRecognitionUtils = new SpeechRecognitionUtils(_this,
						myCallBackSpeechImp, 1, 1);
				status = 1;
				bean2 = (YsbBean) v.getTag();
				speechRecognitionUtils.setStatus(status);// 下单或者备注语音
				speechRecognitionUtils.startSpeech();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * One watcher is shared by every note field, so it finds the edited field through the current
	 * focus. It then saves the field's whole text as that record's content after each change. A
	 * field whose tag is null is ignored.
	 */
	public TextWatcher SeachWatcher = new TextWatcher() {
		private int id;

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				EditText System_OutMessage = null;
				try {
					id = _act.getCurrentFocus().getId();
				} catch (Exception e) {
				}
				try {
					System_OutMessage = (EditText) _act.getCurrentFocus()
							.findViewById(id);
				} catch (Exception e) {
				}
				if (System_OutMessage != null) {
					bean2 = (YsbBean) System_OutMessage.getTag();
					if (bean2 != null) {

						String txnum = System_OutMessage.getText().toString();
						try {
							bean2.setContent(txnum);
							db.update(bean2);
						} catch (Exception e) {
							Utils.show(_this, "备注修改失败");
							e.printStackTrace();
						}
					}
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	};

	/**
	 * 提交到后台
	 * 
	 * @param btn
	 */
	@Event(R.id.btnTiJiao)
	private void onClick(View btn) {
		// This guard counts records in any state, but only state-0 records are uploaded later.
		List<YsbBean> listData = null;
		try {
			listData = db.selector(YsbBean.class).findAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (listData == null || listData.size() <= 0) {
			Utils.show(_this, "没有需要上传的照片");
			return;
		}
		DialogPromptUtils.init(_act, "", "确定提交上传云端保存?", "立即提交",
				new DialogPromptUtils.CallBacDialogPromptImp() {

					@Override
					public void onSuccess(int i) {
						try {
							ysbBean = null;
							index = 0;
							// size falls back to the loaded list length only if the count of
							// pending records cannot be read.
							size = data.size();
							try {
								size = db.selector(YsbBean.class)
										.where("isUpdata", "=", 0).count();
							} catch (Exception e) {
								e.printStackTrace();
							}
							showDialog("上传照片");
							// Clears the submit flag and file id of every pending record, so each
							// one is picked again and gets a new file id in this run.
							db.executeUpdateDelete("UPDATE YsbBean2 SET isTiJiao=0,FileUid=''  where  isUpdata=0");
							fileUpdate();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});

	}

	/**
	 * Each call uploads one pending record and comes back here from the callback, with index
	 * counting finished attempts. For example, with size 3 the calls at index 0, 1 and 2 upload,
	 * and at index 3 the record details are saved. The progress message shows index + 1, such as
	 * 1/3.
	 */
	public void fileUpdate() {
		loadData2();
		System.out.println("size:" + size + "  index:" + index);
		if (size <= index) {
			seanInfo();
		} else {

			try {

				// Records already marked as submitted are skipped, so each call takes the next
				// record that has not been tried. If none is found, the exception path below
				// advances index.
				ysbBean = db.selector(YsbBean.class).where("isUpdata", "=", 0)
						.and("isTiJiao", "!=", 1).findFirst();

				if (StringUtils.ToNull(ysbBean.getFileUid()).equals("")) {
					// The file id is a random UUID plus "-" and the user id. Setting isTiJiao to 1
					// keeps the next findFirst from returning the same record.
					ysbBean.setFileUid(UUID.randomUUID().toString() + "-"
							+ ysbBean.getUserId());
					ysbBean.setIsTiJiao(1);
					db.update(ysbBean);
				}
				if (ysbBean.getIsUpdata() == 0) {// 等于0才上传
					String msg = "上传照片(" + (index + 1) + "/" + size + ")";
					setMessage(msg);
					hFus = HttpFileUs.newInstance(ysbBean.getPath(),
							ysbBean.getFileUid(),
							new HttpFileUs.CallBackFileImp() {

								@Override
								public void onSuccess(ResInfoMyBean info) {
									try {

										// The response's group id is matched against FileUid to
										// find the record. The returned count is stored as its
										// case number, and the record moves to state 1.
										if (!StringUtils.ToNull(info.getGroupID()).equals("")) {
											// 处理回调
											YsbBean ysbBean2 = db
													.selector(YsbBean.class)
													.where("FileUid", "=",
															info.getGroupID())
													.findFirst();
											ysbBean2.setCaseNum(String
													.valueOf(info.getCount()));
											ysbBean2.setIsUpdata(1);

											db.update(ysbBean2);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									index++;
									fileUpdate();
								}

								@Override
								public void onFailure(ResInfoMyBean info) {
									try {
										T.showLong(
												_this,
												"图片序号：" + ysbBean.getId() + "--"
														+ info.getMessage());
										// A result number above -1000 skips this file and carries
										// on. A lower one closes the dialog and ends the run
										// before seanInfo.
										if (info.getResultNum() > -1000) {
											index++;
											fileUpdate();
										} else {
											PhotoActivity.this.dismiss();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});
				} else {
					index++;
					fileUpdate();
				}

			} catch (Exception e) {
				e.printStackTrace();
				index++;
				fileUpdate();
			}
		}
	}

	private long size;
	private int index = 0;
	private YsbBean ysbBean;

	public int chenggong = 0;
	public int shibai = 0;

	/**
	 * Posts each state-1 record as a one-element JSON array, sent as a string under
	 * PhoneNumJsonStr. The requests are sent one after another without waiting for answers, and
	 * the progress dialog is closed as soon as all are sent. Each successful answer marks its
	 * record state 2 and reloads the list; each failure shows the server message.
	 */
	private void seanInfo() {
		try {
			List<YsbBean> listData = db.selector(YsbBean.class)
					.where("isUpdata", "=", 1).findAll();
			final int size = listData.size();
			for (int i = 0; i < size; i++) {
				final YsbBean ysbBeanNum = listData.get(i);
				setMessage("正在保存(" + (i + 1) + "/" + (size) + ")");
				JSONArray phoenNumArr = new JSONArray();
				JSONObject phoenNumJson = new JSONObject();
				phoenNumJson.put("Remark", ysbBeanNum.getContent());
				phoenNumJson.put("addDate", ysbBeanNum.getCreateTime());
				phoenNumJson.put("gongsiid", ysbBeanNum.getmID());
				phoenNumJson.put("ImageID", ysbBeanNum.getCaseNum());
				phoenNumJson.put("LogId", ysbBeanNum.getLogId());
				phoenNumJson.put("TiaoMa", ysbBeanNum.getTiaoMa());

				phoenNumJson.put("PhoneNum", ysbBeanNum.getPhoneNum());

				phoenNumJson.put("TxtNum", ysbBeanNum.getTxtnum());
				phoenNumJson.put("ImgLeiBie", ysbBeanNum.getImgLeiBie());

				phoenNumJson.put("CpCode", ysbBeanNum.getCpCode());
				phoenNumJson.put("CpName", ysbBeanNum.getCpName());
				phoenNumJson.put("ImgLeiBie", ysbBeanNum.getImgLeiBie());

				phoenNumArr.add(phoenNumJson);
				JSONObject parms = new JSONObject();
				parms.put("PhoneNumJsonStr", phoenNumArr.toJSONString());

				HttpUs.newInstance(Deploy.SaveZhaoPian(), parms,
						new HttpUs.MyCallBackImp() {
							@Override
							public void onSuccess(ResInfoBean info) {
								ysbBeanNum.setIsUpdata(2);// 上传以及更新了服务器
								try {
									db.update(ysbBeanNum);
									adapter.notifyDataSetChanged();
								} catch (Exception e) {
									e.printStackTrace();
								}
								refresData();
								chenggong++;
							}

							@Override
							public void onFailure(ResInfoBean info) {
								T.showLong(_this, info.getMessage());
								refresData();
								shibai++;
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dismiss();
	}

	private void ZhaoPianDelete(String ImageID) {
		JSONObject parms = new JSONObject();
		parms.put("ImageID", ImageID);

		HttpUs.newInstance(Deploy.getZhaoPianDelete(), parms,
				new HttpUs.MyCallBackImp() {

					@Override
					public void onSuccess(ResInfoBean info) {
					}

					@Override
					public void onFailure(ResInfoBean info) {
					}
				});
	}

	private DialogUtil dialog;

	/**
	 * A new dialog is created on each call. The back key closes it and cancels any file upload in
	 * progress, then returns false so the key is still handled as usual.
	 */
	public void showDialog(String textMsg) {
		dialog = DialogUtil.createDialog(_act);
		dialog.setMessage(textMsg);
		dialog.show();
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
					if (hFus != null) {
						hFus.cancel(true);
					}
				}
				return false;
			}

		});
	}

	public void setMessage(String textMsg) {
		if (dialog != null) {
			dialog.setMessage(textMsg);
		}
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	private AlertDialog itemdialog;

	private String[] items = new String[] {};
	private HashMap<String, String> map = new HashMap<String, String>();

	/**
	 * Fills the label list with dictionary entries in group 13, and maps each label to its class
	 * value. If the query fails, the list stays empty.
	 */
	private void initItemDialog() {
		try {

			List<ShuJuZiDianBean> listData = db
					.selector(ShuJuZiDianBean.class).where("GourpNum", "=", 13)
					.findAll();
			int size = listData.size();

			items = new String[size];

			for (int i = 0; i < size; i++) {
				ShuJuZiDianBean bean = listData.get(i);
				items[i] = bean.getClassName();

				map.put(bean.getClassName(), bean.getClassValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// The chosen label is written to bean2, so bean2 must already point at a row when
				// the dialog is shown.
				String txnum = items[i];
				bean2.setText(txnum);
				itemdialog.dismiss();
				try {
					db.update(bean2);
					bean2 = null;
					Utils.show(_this, "修改成功");
					adapter.notifyDataSetChanged();

				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
		itemdialog = builder.create();
	}

	/****************************** query *************************************************/
	@Event(R.id.btnSeach)
	private void queryBtn(View btn) {
		query.queryBtn(btn);
	}

}
