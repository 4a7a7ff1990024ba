/*
 * Lists saved SMS drafts and lets the user open a draft's log, delete it on the server, or resend
 * it as a new message. getView binds each row and stores the row position on its buttons and the
 * draft bean on the content view, which the row's click handler reads back. Resending first shows
 * a dialog to pick the message type, then loads the draft's recipients from the server and builds
 * a SendSmsBean. If the local store does not hold too many unsent numbers for that type, it
 * deletes the server drafts, drops the row and opens the send screen. State shared across these
 * steps sits in the location, bean, xuanzhe and sendBean fields.
 */
package com.search.kdy.activity.returnReceiptRecordTemp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.entity.EditSend;
import com.lanvidor.kuaidiyu.digua.utils.DateUtil;
import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.returnReceiptRecordLogTemp.ReturnReceiptRecordLogTempActivity;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordTempBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.util.DialogOkNoImp;
import com.search.kdy.util.DialogOkNoUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import utils.StringUtil;

/**
 * List adapter over the draft beans; it also owns the single type-selection dialog reused for
 * every resend.
 */
public class ReturnReceiptRecordTempAdapter extends BaseAdapter {
	private List<ReturnReceiptRecordTempBean> data;
	private Context context;
	private DataChangeLister listener;
	private DbManager db;

	public ReturnReceiptRecordTempAdapter(Context context,
			List<ReturnReceiptRecordTempBean> data, DataChangeLister listener) {
		this.data = data;
		this.context = context;
		this.listener = listener;
		// The database is needed later to count saved numbers and unsent phone entries during a
		// resend.
		db = BaseApplication.getDb();
		// The dialog is built once here, so every later editSend call only updates its radio
		// buttons and shows it.
		initsendDialog();
		this.context = context;
	}

	/**
	 * Replaces the backing list by reference and redraws; later removals after delete or resend
	 * change this same list.
	 */
	public void setData(List<ReturnReceiptRecordTempBean> data) {
		this.data = data;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycles row views through ViewHolder, so every tag is reset on each bind and clicks always
	 * see the row now shown.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_return_receipt_record_temp, null);
			holder = new ViewHolder();
			x.view().inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ReturnReceiptRecordTempBean bean = data.get(position);
		// Dashes in the creation date are shown as slashes.
		holder.i_NDATE.setText("创建时间: " + bean.getNDATE().replace("-", "/"));
		// Text drafts (WenZi 1) show the signature followed by the text; any other value shows
		// Content2 instead.
		if (bean.getWenZi() == 1) {
			holder.i_Content.setText(bean.getQianming() + bean.getContent()); //发送内容
		} else {
			holder.i_Content.setText(bean.getContent2());
		}
		holder.i_SendToTal.setText("共" + bean.getSendToTal() + "个号码"); //号码个数
		// The click handler takes the draft from this tag, while the three clickable views carry
		// only the position.
		holder.i_Content.setTag(bean);
		holder.update.setTag(position);
		holder.del.setTag(position);
		holder.i_groupid_layout.setTag(position);
		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.i_NDATE)
		TextView i_NDATE;
		@ViewInject(R.id.i_Content)
		TextView i_Content;
		@ViewInject(R.id.i_SendToTal)
		TextView i_SendToTal;
		@ViewInject(R.id.del)
		LinearLayout del;
		@ViewInject(R.id.update)
		LinearLayout update;
		@ViewInject(R.id.i_groupid_layout)
		LinearLayout i_groupid_layout;

		/**
		 * One handler for the log, edit and delete views of a row; it records the clicked position
		 * in location before branching.
		 */
		@Event({ R.id.i_groupid_layout, R.id.update, R.id.del })
		private void onClick(View v) {
			// Written on every click; sendSms later removes data[location], so it must still point
			// at the row whose edit was tapped.
			location = (Integer) v.getTag();
			final ReturnReceiptRecordTempBean bean = (ReturnReceiptRecordTempBean) i_Content.getTag();
			switch (v.getId()) {
			case R.id.i_groupid_layout: {
				//日志
				Intent intent = new Intent(context,
						ReturnReceiptRecordLogTempActivity.class);
				intent.putExtra("GroupId", bean.getGroupid());
				context.startActivity(intent);
			}
				break;
			case R.id.update:
				editSend(bean);
				break;
			case R.id.del:
				DialogOkNoUtils.createDialog(context).showDialog("删除该草稿?",
						new DialogOkNoImp() {

				@Override
				public void cOk(String BeiZhu) {
					try {
						DialogOkNoUtils.dialogutil.dismiss();
						// Drafts without a group id are skipped silently, since the server delete
						// is keyed by GroupId.
						if (bean != null && !StringUtils.isEmpty(bean.getGroupid())) {
							JSONObject params = new JSONObject();
							params.put("GroupId", bean.getGroupid());
							HttpUs.newInstance(Deploy.getDeleteMessageBaseTemp(), params, new HttpUs.MyCallBackImp() {

								@Override
								public void onSuccess(ResInfoBean info) {
									// The bean is removed from the list only after the server
									// confirms the delete; on failure the row stays and the
									// message is shown.
									data.remove(bean);
									notifyDataSetChanged();
								}
								@Override
								public void onFailure(ResInfoBean info) {
									Utils.show(context, info.getMessage());
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void cNo() {
				}
			});
				break;
			}
		}
	}

	public interface DataChangeLister {
		void initData();
	}

	/**
	 * Position of the last clicked row, shared between the click handler and the resend flow.
	 */
	public int location = 0;
	private AlertDialog seanDialog;
	private TextView dialog_text;

	/**
	 * Stores the draft for sendSms and presets the radio group from its nclass (1 plain, 2
	 * template, 3 numbered), so the default type is the one it was saved with.
	 */
	private void editSend(ReturnReceiptRecordTempBean sbean) {
		if (sbean == null) {
			Utils.show(context, "请刷新列表重试");
		} else {
			bean = sbean;
			int nclass = bean.getNclass();
			// Set directly as well, because xuanzhe keeps this value when nclass is outside 1 to 3
			// and no radio button changes.
			xuanzhe=nclass;
			if (nclass == 1) {
				radioButton_putong.setChecked(true);
				radioButton_bianhao.setChecked(false);
				radioButton_moban.setChecked(false);
			} else if (nclass == 2) {
				radioButton_putong.setChecked(false);
				radioButton_bianhao.setChecked(false);
				radioButton_moban.setChecked(true);
			} else if (nclass == 3) {
				radioButton_putong.setChecked(false);
				radioButton_bianhao.setChecked(true);
				radioButton_moban.setChecked(false);
			}
			seanDialog.show();
		}
	}
	/**
	 * Returns true when the phone number already exists in the local HaoMaDatakuBean table; any
	 * query error gives false.
	 */
	private boolean phoneNew(String phone) {
		boolean b = false;
		try {
			long count = db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", phone).count();
			if (count > 0) {
				b = true;
			}
		} catch (Exception e) {
		}
		return b;
	}
	private RadioButton radioButton_putong;
	private RadioButton radioButton_bianhao;
	private RadioButton radioButton_moban;
	/**
	 * Builds the resend dialog: the radio group drives xuanzhe, the start button closes the dialog
	 * and runs sendSms, and the end button only closes it.
	 */
	private void initsendDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
		View layout = LayoutInflater.from(context).inflate(R.layout.temp_dialog, null);
		builder.setView(layout);
		seanDialog = builder.create();
		seanDialog.setCanceledOnTouchOutside(true);
		seanDialog.setCancelable(true);
		builder.setCancelable(true);
		dialog_text = (TextView) layout.findViewById(R.id.dialog_text);
		radioButton_putong = (RadioButton) layout.findViewById(R.id.radioButton_putong);
		radioButton_bianhao = (RadioButton) layout.findViewById(R.id.radioButton_bianhao);
		radioButton_moban = (RadioButton) layout.findViewById(R.id.radioButton_moban);
		radioGroup = (RadioGroup) layout.findViewById(R.id.radioGroup_xuanzhe_id);
		radioGroup.setOnCheckedChangeListener(listen);
		layout.findViewById(R.id.driving_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				seanDialog.dismiss();
				L.e("sendBean:"+sendBean);
				sendSms();
			}
		});
		layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				seanDialog.dismiss();
			}
		});
		seanDialog.setView(layout, 0, 0, 0, 0);
	}
	/**清空草稿列表*/
	protected void DeleteMessageBaseTemp(int nPage) {
		JSONObject params = new JSONObject();
		params.put("nPage", nPage);
		HttpUs.newInstance(Deploy.DeleteAllMessageTemp(), params, new HttpUs.MyCallBackImp() {
			
			@Override
			public void onSuccess(ResInfoBean info) {
				info.getResultNum();
			}
			
			@Override
			public void onFailure(ResInfoBean info) {
			}
		});
	}
	private RadioGroup radioGroup = null;
	public int xuanzhe = 1;
	/**
	 * Maps the checked button to the message type: plain 1, template 2, numbered 3, with anything
	 * else falling back to 1.
	 */
	private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			group.getCheckedRadioButtonId();
			switch (group.getCheckedRadioButtonId()) {
			case R.id.radioButton_putong:
				xuanzhe = 1;
				break;
			case R.id.radioButton_moban:
				xuanzhe = 2;
				break;
			case R.id.radioButton_bianhao:
				xuanzhe = 3;
				break;
			default:
				xuanzhe = 1;
				break;
			}
		}
	};
	private SendSmsBean sendBean;
	private ReturnReceiptRecordTempBean bean;
	/**编辑发送*/
	private void sendSms() {
		JSONObject params = new JSONObject();
		params.put("GroupId", bean.getGroupid());
		HttpUs.newInstance(Deploy.getEditTempSend(), params, new HttpUs.MyCallBackImp() {
			
			@Override
			public void onSuccess(ResInfoBean info) {
				// An empty Dt means there are no recipient rows to rebuild, so the server message
				// is shown and nothing changes.
				if (info == null || !StringUtils.isNotNull(info.getDt())) {
					Utils.show(context, info.getMessage());
					return;
				}
				List<EditSend> ess = JSONArray.parseArray(info.getDt(), EditSend.class);
				if (!ListUtils.isEmpty(ess)) {
					sendBean = new SendSmsBean();
					L.e("sendBean:"+bean);
					// nPage starts as the draft's own class; this is the value passed to
					// DeleteMessageBaseTemp before it is replaced by the chosen type.
					sendBean.setnPage(bean.getNclass());
					sendBean.setGroupid(bean.getGroupid());
					// Voice and text content are copied only when their flags are non-zero;
					// otherwise an empty string is sent.
					if (bean.getYuYin() == 0) {
						sendBean.setSendContentAudio("");
					} else {
						sendBean.setSendContentAudio(bean.getContent2());
					}
					if (bean.getWenZi() == 0) {
						sendBean.setSendContentTxt("");
					} else {
						sendBean.setSendContentTxt(bean.getContent());
					}
					sendBean.setCkDate(bean.getCkDate());
					sendBean.setSendContentTxtTitle(bean.getTxtitle());
					sendBean.setTID(bean.getTid());
					sendBean.setAID(bean.getTid2());
					sendBean.setSendContentAudioTitle(bean.getAdtitle());
					sendBean.setUserId(SPUtils.getString("USERID"));
					String userId = BaseApplication.getUserId_2();
					List<PhoneBean> pbs = new ArrayList<PhoneBean>();
					int maxnum = 1;
					// Builds one PhoneBean per recipient with a fresh app id and numeric id, the
					// chosen type and a running index from 1. For three recipients XuHao is 1, 2
					// and 3.
					for (EditSend es : ess) {
						sendBean.setTID(es.getTID());
						PhoneBean pb = new PhoneBean();
						sendBean.setTID(es.getTID());
						pb.setAppId(Utils.getMyUUID());
						String id = Utils.generateNumber();
						pb.setId(Integer.parseInt(id));
						pb.setUserId(userId);
						pb.setPhone(es.getPhonenum());
						pb.setTxnum(es.getTXNUM());
						pb.setNPage(xuanzhe);
						pb.setXuHao(maxnum);
						pb.setTiaoMa(StringUtil.ToNull(es.getTiaoMa()));
						// Marks whether this number is already in the local number table.
						pb.setNewlist(phoneNew(es.getPhonenum()));
						pb.setCpcode(es.getCpCode());
						pb.setCpname(es.getCpName());
						// CaiNiaoYS 0 maps to YingSi 1 and 1 maps to YingSi 2; other values leave
						// YingSi unset.
						if (es.getCaiNiaoYS() == 0) {
							pb.setYingSi(1);
						}
						if (es.getCaiNiaoYS() == 1) {
							pb.setYingSi(2);
						}
						pbs.add(pb);
						maxnum = maxnum + 1;
					}
					// The recipients travel to the send screen as one JSON string inside the bean.
					String jsonstr = JSON.toJSONString(pbs);
					sendBean.setPhoneNumJsonStr(jsonstr);
					String format1 = "dd";
					// Day and month are taken from the draft's creation date, after dashes become
					// slashes so DateUtil.FORMAT1 can parse it.
					String day = DateUtil.formatDate(bean.getNDATE().replace("-","/"),DateUtil.FORMAT1,format1);
					format1 = "MM";
					String month = DateUtil.formatDate(bean.getNDATE().replace("-","/"),DateUtil.FORMAT1,format1);
					sendBean.setnDay(day);
					sendBean.setnMonth(month);
					String text;
					if (xuanzhe == 1) {
						text = "自定义短信";
					} else if (xuanzhe == 2) {
						text = "模版短信";
					} else {
						text = "取件码短信";
					}
					try {
						// Counts unsent numbers already saved locally for this user and type; more
						// than one blocks the resend. For example, 2 pending numbers show the
						// warning and leave the draft list untouched, while 0 or 1 let it go on.
						List<PhoneBean> newbean = db.selector(PhoneBean.class).where("nPage", "=", xuanzhe).and("userId", "=", userId).orderBy("id",true).findAll();
						if (newbean != null) {
							int phoneSum = newbean.size();
							if (phoneSum > 1) {
								Utils.show(context, "【" +text + "】页面有" + phoneSum + "个号码未发送，先把未发送的号码【保存草稿】后再进行重发！");
								return;
							}
						}
						// Deletion, row removal and the type change happen in this order: the
						// delete uses the draft's original class, and only then is nPage set to
						// the type chosen in the dialog.
						DeleteMessageBaseTemp(sendBean.getnPage());
						data.remove(location);
						notifyDataSetChanged();
						sendBean.setnPage(xuanzhe);
						Intent intent = new Intent(context, SmsSendActivity.class);
						intent.putExtra("titleName", text);
						intent.putExtra("nPage", xuanzhe);
						intent.putExtra("leibie","2");
						intent.putExtra("sendSmsBean", sendBean);
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Utils.show(context, "编辑发送失败，请稍后再试");
				}
			}
			
			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(context, info.getMessage());
			}
		}, context, "加载草稿");
	}
}
