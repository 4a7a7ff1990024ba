/*
 * Binds inventory rows (ReturnKuaidiKuCunBean) into a list and turns row taps into dialing, screen
 * launches or server updates. getView reuses rows through a ViewHolder that xUtils fills and whose
 * @Event onClick takes the taps, and any search text from the query screen is shown in red HTML
 * inside the phone, code and barcode. Each server change goes through HttpUs; on success it edits
 * the bean in data and calls notifyDataSetChanged, so the next getView shows the new state. Shared
 * state is the static db, the static flags set on ReturnKuaidiKuCunActivity before other screens
 * open, and sendBean, which editSend fills and the send-confirm dialog's OK button later uses.
 */
package com.search.kdy.activity.returnKuaidiKuCun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.respondmanagement.RespondDetailsActivity;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnKuaidiKuCunBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.util.DialogOkNoImp;
import com.search.kdy.util.DialogOkNoUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.lanroLix.activity.ScanActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import utils.StringUtil;

public class ReturnKuaidiKuCunAdapter extends BaseAdapter {

	/**
	 * Rows are located by position tags and captured indexes, and each callback calls data.get at
	 * response time, so the index is resolved against whatever list is held when the reply
	 * arrives.
	 */
	private List<ReturnKuaidiKuCunBean> data;
	private Activity context;
	/**
	 * Static, so every adapter shares one handle, and each constructor call assigns it again from
	 * BaseApplication.
	 */
	public static DbManager db;
	/**
	 * Only read for the search text in R.id.q_num, which drives the red highlighting in getView.
	 */
	private ReturnKuaidiKuCunQuery query;
	/**
	 * Stays as the last bean built by editSend until the next editSend; sendSms reads it when the
	 * confirm dialog's OK is pressed.
	 */
	private SendSmsBean sendBean;


	/**
	 * The send-confirm dialog is built here, so seanDialog and dialog_text exist before editSend
	 * sets the text and shows it.
	 */
	public ReturnKuaidiKuCunAdapter(Activity context, List<ReturnKuaidiKuCunBean> data, ReturnKuaidiKuCunQuery query) {
		this.data = data;
		this.context = context;
		db = BaseApplication.getDb();
		this.query = query;
		initsendDialog();

	}

	/**
	 * Keeps the given list reference itself and redraws, so later changes made through the adapter
	 * act on the caller's list.
	 */
	public void setData(List<ReturnKuaidiKuCunBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it changes whenever rows are removed or reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder h = null;

		// The first inflate injects the holder's views and registers its @Event onClick; recycled
		// rows reuse the holder stored in the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_return_kuaidikucun, null);
			h = new ViewHolder();

			x.view().inject(h, convertView);
			// 将holder对象存储到itemView中
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}

		// When the bean at this position is null nothing below runs, and the row is returned as it
		// was.
		ReturnKuaidiKuCunBean bean = data.get(position);

		if (bean != null) {
			// These three views carry the bean itself, while the other tappable views carry the
			// int position; onClick tells them apart by the tag's type.
			h.i_PhoneNum.setTag(bean);
			h.sms_status.setTag(bean);
			h.phone_status.setTag(bean);
			// With search text, each match is wrapped in a red font tag on the full number, e.g.
			// "13800001234" with "1234" becomes "1380000<font color='#FF0000'>1234</font>";
			// without it the number goes through phoneSimplify2 instead.
			String mohu = query.getEditTextStr(R.id.q_num);
			String PhoneNum;
			if (!mohu.equals("")) {
				PhoneNum = bean.getPhoneNum().replace(mohu, "<font color='#FF0000'>" + mohu + "</font>");
			} else {
				PhoneNum = StringUtil.phoneSimplify2(bean.getPhoneNum());
			}
			h.i_PhoneNum.setText(Html.fromHtml(PhoneNum));
			// The pickup-code label is hidden whenever the code comes back empty through ToNull,
			// so no bare label is shown.
			if(StringUtils.ToNull(bean.getQuJianMa()).equals("")) {
				h.i_TXNUM_txt.setVisibility(View.GONE);
			} else {
				h.i_TXNUM_txt.setVisibility(View.VISIBLE);
			}
			// A missing code becomes "" here so replace and Html.fromHtml always get a string.
			String mynum = StringUtils.isNotNull(bean.getQuJianMa()) ? bean.getQuJianMa() : "";
			if (!mohu.equals("")) {
				mynum = mynum.replace(mohu, "<font color='#FF0000'>" + mohu + "</font>");
			}
			h.i_TXNUM.setText(Html.fromHtml(mynum));
			h.i_logid.setText("库存ID：" + bean.getId());
			// Each '-' in the dates becomes '/'; ToNull guards the replace.
			h.i_ruku_date.setText("入库时间:" + StringUtils.ToNull(bean.getNewRuKudate()).replace("-", "/"));
			h.i_chuku_date.setText("出库时间:" + StringUtils.ToNull(bean.getNewChuKuDate()).replace("-", "/"));
			// The out date line is hidden when empty; the status tap's callback clears the date,
			// so this hides it after a check-in.
			if(StringUtils.ToNull(bean.getNewChuKuDate()).equals("")) {
				h.i_chuku_date.setVisibility(View.GONE);
			} else {
				h.i_chuku_date.setVisibility(View.VISIBLE);
			}
			// Only status 1 gets the grey "out" look and a selected i_nPage; any other value,
			// including the 2 the status call may return, shows the blue "in stock" look.
			if (bean.getZhuangtai() == 1) {
				h.i_shoujian.setText("已出库");
				h.i_nPage.setSelected(true);
				h.i_shoujian.setTextColor(Color.parseColor("#666666"));
			} else {
				h.i_shoujian.setText("在库中");
				h.i_shoujian.setTextColor(Color.parseColor("#1E90FF"));
				h.i_nPage.setSelected(false);
			}
			// The selected state mirrors ChuLi == 1, and the value comes from the server reply in
			// onClick.
			h.i_shibaichuli_img.setTag(position);
			if (bean.getChuLi() == 1) {
				h.i_shibaichuli_img.setSelected(true);

			} else {
				h.i_shibaichuli_img.setSelected(false);

			}

			h.i_nPage.setTag(position);
			h.edit_huifu.setTag(position);
			h.edit_beizhu.setTag(position);
			h.shanchu.setTag(position);
			h.i_UserRemark.setText(bean.getBeizhu());
			String mytiaoma;
			if (!mohu.equals("")) {
				mytiaoma = bean.getTiaoMa().replace(mohu, "<font color='#FF0000'>" + mohu + "</font>");
			} else {
				mytiaoma = StringUtil.TiaoMaSimplify(bean.getTiaoMa());
			}
			h.i_tiaoma.setText(Html.fromHtml(mytiaoma));
			h.i_NDATE.setText("最新通知:" + StringUtil.ToNull(bean.getSendDate()).replace("T", " "));

			// Every branch, including -1, writes the text, so a reused row can't keep old text for
			// these values; -1 leaves the colour as it was, and 2 and 4 both show the failure
			// text.
			if (bean.getDStatus() == -1) {
				h.i_wenzi_zhuangtai.setText("");
			} else if (bean.getDStatus() == 0) {
				h.i_wenzi_zhuangtai.setText("发送中");
				h.i_wenzi_zhuangtai.setTextColor(Color.parseColor("#08cf08"));
			} else if (bean.getDStatus() == 1) {
				h.i_wenzi_zhuangtai.setText("短信未知");
				h.i_wenzi_zhuangtai.setTextColor(Color.parseColor("#f6b26b"));
			} else if (bean.getDStatus() == 2) {
				h.i_wenzi_zhuangtai.setText("短信失败");
				h.i_wenzi_zhuangtai.setTextColor(Color.parseColor("#cc4125"));
			} else if (bean.getDStatus() == 3) {
				h.i_wenzi_zhuangtai.setText("短信成功");
				h.i_wenzi_zhuangtai.setTextColor(Color.parseColor("#666666"));
			} else if (bean.getDStatus() == 4) {
				h.i_wenzi_zhuangtai.setText("短信失败");
				h.i_wenzi_zhuangtai.setTextColor(Color.parseColor("#cc4125"));
			} else if (bean.getDStatus() == 5) {
				h.i_wenzi_zhuangtai.setText("短信取消");
				h.i_wenzi_zhuangtai.setTextColor(Color.parseColor("#cc4125"));
			}
			// Same mapping for the voice status, but only the text is set and the colour is never
			// changed.
			if (bean.getYStatus() == -1) {
				h.i_yuyin_zhungtai.setText("");
			} else if (bean.getYStatus() == 0) {
				h.i_yuyin_zhungtai.setText("呼叫中");
			} else if (bean.getYStatus() == 1) {
				h.i_yuyin_zhungtai.setText("呼叫未知");
			} else if (bean.getYStatus() == 2) {
				h.i_yuyin_zhungtai.setText("呼叫失败");
			} else if (bean.getYStatus() == 3) {
				h.i_yuyin_zhungtai.setText("通话成功");
			} else if (bean.getYStatus() == 4) {
				h.i_yuyin_zhungtai.setText("呼叫失败");
			} else if (bean.getYStatus() == 5) {
				h.i_yuyin_zhungtai.setText("呼叫取消");
			}

			h.i_KehuName.setText(bean.getShouJianName());
			h.i_cpname.setText(bean.getCpName());

			// The remark and its divider are shown or hidden together, based on null or empty.
			if (bean.getBeizhu() == null || "".equals(bean.getBeizhu())) {
				h.i_UserRemark.setVisibility(View.GONE);
				h.i_UserRemark_v.setVisibility(View.GONE);
			} else {
				h.i_UserRemark.setVisibility(View.VISIBLE);
				h.i_UserRemark_v.setVisibility(View.VISIBLE);
			}

			h.i_paizhao.setTag(position);
			// The camera icon is chosen in steps: any local YsbBean row with this LogId gives
			// camera_7, otherwise camera_5, and then an ImgCount above 0 overrides both with
			// camera_6.
			try {
				long ImgType;
				ImgType = db.selector(YsbBean.class)
						.where("LogId", "=", bean.getId())
						.count();

				if (ImgType > 0) {
					// 本地已有拍照记录
					h.i_paizhao.setImageResource(R.drawable.img_camera_7);
				} else {
					h.i_paizhao.setImageResource(R.drawable.img_camera_5);
				}
				int ImgCount = (Integer.valueOf(bean.getImgCount()));
				if (ImgCount > 0) {
					h.i_paizhao.setImageResource(R.drawable.img_camera_6);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Looked up again and hidden on every bind, so the dot never shows in this list.
			h.urgent_notice_red_dot_main = (TextView) convertView.findViewById(R.id.urgent_notice_red_dot_main);
			h.urgent_notice_red_dot_main.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {

		@ViewInject(R.id.i_PhoneNum)
		TextView i_PhoneNum;
		@ViewInject(R.id.i_ruku_date)
		TextView i_ruku_date;
		@ViewInject(R.id.i_chuku_date)
		TextView i_chuku_date;
		@ViewInject(R.id.i_shoujian)
		TextView i_shoujian;
		@ViewInject(R.id.i_tiaoma)
		TextView i_tiaoma;
		@ViewInject(R.id.i_TXNUM)
		TextView i_TXNUM;
		@ViewInject(R.id.i_TXNUM_txt)
		TextView i_TXNUM_txt;
		@ViewInject(R.id.i_NDATE)
		TextView i_NDATE;
		@ViewInject(R.id.i_wenzi_zhuangtai)
		TextView i_wenzi_zhuangtai;
		@ViewInject(R.id.i_yuyin_zhungtai)
		TextView i_yuyin_zhungtai;
		@ViewInject(R.id.i_logid)
		TextView i_logid;
		@ViewInject(R.id.i_KehuName)
		TextView i_KehuName;
		@ViewInject(R.id.i_cpname)
		TextView i_cpname;
		@ViewInject(R.id.i_UserRemark)
		TextView i_UserRemark;
		@ViewInject(R.id.i_UserRemark_v)
		View i_UserRemark_v;
		@ViewInject(R.id.shanchu)
		LinearLayout shanchu;
		// 出库状态切换
		@ViewInject(R.id.i_nPage)
		TextView i_nPage;
		@ViewInject(R.id.edit_huifu)
		LinearLayout edit_huifu;
		@ViewInject(R.id.edit_beizhu)
		LinearLayout edit_beizhu;

		// 手动异常处理
		@ViewInject(R.id.i_shibaichuli_img)
		TextView i_shibaichuli_img;
		@ViewInject(R.id.i_shibaichuli)
		TextView i_shibaichuli;

		@ViewInject(R.id.i_shibaichuli_text)
		TextView i_shibaichuli_text;

		@ViewInject(R.id.i_paizhao)
		ImageView i_paizhao;

		@ViewInject(R.id.phone_sContent2)
		LinearLayout phone_sContent2;
		@ViewInject(R.id.i_phone_sContent2)
		TextView i_phone_sContent2;

		@ViewInject(R.id.phone_heiMingdan2)
		LinearLayout phone_heiMingdan2;
		@ViewInject(R.id.i_phone_Remark2)
		TextView i_phone_Remark2;

		@ViewInject(R.id.phone_sContent)
		LinearLayout phone_sContent;
		@ViewInject(R.id.i_phone_sContent)
		TextView i_phone_sContent;

		@ViewInject(R.id.phone_heiMingdan)
		LinearLayout phone_heiMingdan;

		@ViewInject(R.id.send_msm_txt)
		TextView send_msm_txt;

		@ViewInject(R.id.sms_status)
		LinearLayout sms_status;
		@ViewInject(R.id.i_sms_status)
		TextView i_sms_status;
		@ViewInject(R.id.i_sms_status_img)
		ImageView i_sms_status_img;
		@ViewInject(R.id.phone_status)
		LinearLayout phone_status;
		@ViewInject(R.id.i_phone_status)
		TextView i_phone_status;
		@ViewInject(R.id.i_phone_status_img)
		ImageView i_phone_status_img;

		@ViewInject(R.id.i_phone_sendhuizhi)
		TextView i_phone_sendhuizhi;

		@ViewInject(R.id.urgent_notice_red_dot_main)
		TextView urgent_notice_red_dot_main;

		/**
		 * Holds the row index of the last camera tap; it is copied to the activity's static
		 * location too.
		 */
		public int PaiZhaoLocation = 0;

		/**
		 * Only i_PhoneNum among the handled ids carries a bean tag, so bean is only set there; the
		 * other cases read an int position from the tag.
		 */
		@Event(value = {R.id.i_PhoneNum, R.id.edit_beizhu, R.id.i_paizhao, R.id.i_shibaichuli_img, R.id.i_nPage,
				R.id.edit_huifu, R.id.shanchu, R.id.i_shibaichuli, R.id.i_sms_status, R.id.i_phone_status, R.id.send_msm_txt, R.id.i_phone_sendhuizhi})
		private void onClick(View view) {//需要进行任何处理，在onClick监听做处理
			ReturnKuaidiKuCunBean bean=null;
			if ((view != null) && (view.getTag() instanceof ReturnKuaidiKuCunBean)) {
				bean = (ReturnKuaidiKuCunBean) view.getTag();
			}
			switch (view.getId()) {
				// ACTION_DIAL opens the dialer with the number filled in, without placing the call
				// itself.
				case R.id.i_PhoneNum:
					try {
						if (bean != null && !StringUtils.isEmpty(bean.getPhoneNum())) {
							String phone = bean.getPhoneNum();
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
							intent.setData(Uri.parse("tel:" + phone));
							context.startActivity(intent);
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					break;
				// LOGBAIZHU builds a new dialog for this row, so it must run before show, which
				// opens the dialog just made.
				case R.id.edit_beizhu:
					try {
						final int location = (Integer) view.getTag();
						final ReturnKuaidiKuCunBean Bean = data.get(location);
						LOGBAIZHU(Bean.getBeizhu(), Bean.getId(), location);
						main_beizhu_dialog.show();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					break;
				// The static fields record the row and that a photo and an out update are pending,
				// before the scan screen starts for a result with YsbScan_CODE.
				case R.id.i_paizhao:
					try {
						PaiZhaoLocation = (Integer) view.getTag();
						ReturnKuaidiKuCunActivity.location = PaiZhaoLocation;
						ReturnKuaidiKuCunActivity.isPaiZhao = true;
						ReturnKuaidiKuCunActivity.isUpdataChuku = true;
						ReturnKuaidiKuCunBean abean3 = data.get(PaiZhaoLocation);
						Intent it = new Intent(context, ScanActivity.class);
						it.putExtra("PhoneNum", abean3.getPhoneNum());
						it.putExtra("TiaoMa", StringUtil.ToNull(abean3.getTiaoMa()));
						it.putExtra("Logid", abean3.getId());
						it.putExtra("TXNUM", abean3.getQuJianMa());
						it.putExtra("shoujian", String.valueOf(abean3.getZhuangtai()));
						it.putExtra("CpCode", abean3.getCpCode());
						it.putExtra("CpName", abean3.getCpName());
						it.putExtra("ImgLeiBie", 2);
						it.putExtra("posttype", "1"); // 上传方式
						context.startActivityForResult(it, BusinessActivity.YsbScan_CODE);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					break;
				// The server reply's count becomes ChuLi, so whether the marker ends up on or off
				// is decided by the server, not the app.
				case R.id.i_shibaichuli_img:
					try {
						final int location = (Integer) view.getTag();
						ReturnKuaidiKuCunBean abean2 = data.get(location);
						if (abean2 != null && !StringUtils.isEmpty(abean2.getId())) {
							final JSONObject params = new JSONObject();
							params.put("ID", abean2.getId());
							HttpUs.newInstance(Deploy.getUpdateKuCunChuLi(), params, new HttpUs.MyCallBackImp() {
								@Override
								public void onSuccess(ResInfoBean info) {
									int ShiBaiChuLi = info.getCount();
									data.get(location).setChuLi(ShiBaiChuLi);
									notifyDataSetChanged();
								}

								@Override
								public void onFailure(ResInfoBean info) {
									Utils.show(context, info.getMessage());
								}
							}, context, "保存中..");
						}

					} catch (Exception e1) {
						e1.printStackTrace();
					}
					break;
				// The server returns the new status in count: 1 plays the out sound and stamps now
				// as the out date, 0 plays the cancel sound and clears the date, 2 plays the
				// no-record sound and clears it; count is stored as Zhuangtai in all cases.
				case R.id.i_nPage:
					try {
						final int location = (Integer) view.getTag();
						ReturnKuaidiKuCunBean abean = data.get(location);
						final String ID = abean.getId();
						if (abean != null && !StringUtils.isEmpty(ID)) {
							final JSONObject params = new JSONObject();
							params.put("ID", ID);
							params.put("TiaoMa", StringUtil.ToNull(abean.getTiaoMa()));
							HttpUs.newInstance(Deploy.getUpdateKuaidiKuCunZhuangtai(), params, new HttpUs.MyCallBackImp() {
								@Override
								public void onSuccess(ResInfoBean info) {
									// E.g. count 0 sets Zhuangtai 0, so the redraw shows the blue
									// in-stock text and hides the out date line.
									data.get(location).setZhuangtai(info.getCount());
									if (String.valueOf(info.getCount()).equals("1")) {
										MusicUtils.newInstance(ReturnKuaidiKuCunActivity.act).startnum(ReturnKuaidiKuCunActivity.act, "chukucheng.mp3");
										data.get(location).setNewChuKuDate(Utils.getNowDate2());
									} else if (String.valueOf(info.getCount()).equals("0")) {
										MusicUtils.newInstance(ReturnKuaidiKuCunActivity.act).startnum(ReturnKuaidiKuCunActivity.act, "quxiaochuku.mp3");
										data.get(location).setNewChuKuDate("");
									} else if (String.valueOf(info.getCount()).equals("2")) {
										MusicUtils.newInstance(ReturnKuaidiKuCunActivity.act).startnum(ReturnKuaidiKuCunActivity.act, "meikucunjilu.mp3");
										data.get(location).setNewChuKuDate("");
									}
									notifyDataSetChanged();
								}

								@Override
								public void onFailure(ResInfoBean info) {
									Utils.show(context, info.getMessage());
									MusicUtils.newInstance(ReturnKuaidiKuCunActivity.act).startnum(ReturnKuaidiKuCunActivity.act, "caozuoshibai.mp3");
								}
							}, context, "正在保存");
						}

					} catch (Exception e1) {
						e1.printStackTrace();
					}
					break;
				// YingSi 0 opens the reply details for the phone and flags the activity to refresh
				// this row; any other value goes to the SMS resend flow.
				case R.id.edit_huifu:
					try {
						final int location = (Integer) view.getTag();
						ReturnKuaidiKuCunActivity.location = location;
						ReturnKuaidiKuCunBean abean3 = data.get(location);
						if (abean3 != null) {
							if (abean3.getYingSi() == 0) {
								ReturnKuaidiKuCunActivity.isUpdata = true;
								ReturnKuaidiKuCunActivity.location = location;
								Intent it = new Intent(context, RespondDetailsActivity.class);
								it.putExtra("PhoneNum", abean3.getPhoneNum());
								context.startActivity(it);
							} else {
								editSend(abean3);
							}
						}

					} catch (Exception e1) {
						e1.printStackTrace();
					}
					break;
				// Nothing is sent until the user confirms; the OK handler closes the shared
				// DialogOkNoUtils dialog first and then posts the delete.
				case R.id.shanchu:
					try {
						final int location = (Integer) view.getTag();
						final ReturnKuaidiKuCunBean abean3 = data.get(location);
						if (abean3 != null && !StringUtils.isEmpty(abean3.getId())) {
							final String ID = abean3.getId();
							DialogOkNoUtils.createDialog(context).showDialog("确定删除该库存吗?", new DialogOkNoImp() {
								@Override
								public void cOk(String v) {
									DialogOkNoUtils.dialogutil.dismiss();
									final JSONObject params = new JSONObject();
									params.put("ID", ID);
									HttpUs.newInstance(Deploy.DeleteKuaiDiKuCun(), params, new HttpUs.MyCallBackImp() {
										@Override
										public void onSuccess(ResInfoBean info) {
											// The row is removed locally only after the server
											// confirms the deletion, using the bean captured
											// when the row was clicked.
											data.remove(abean3);
											notifyDataSetChanged();
											Utils.show(context, info.getMessage());
										}

										@Override
										public void onFailure(ResInfoBean info) {
											Utils.show(context, info.getMessage());
										}
									}, context, "正在保存");
								}

								@Override
								public void cNo() {

								}
							});
						}

					} catch (Exception e1) {
						e1.printStackTrace();
					}
					break;
				// Only flips the stored preference under key "1" between "1" and "0"; no row is
				// redrawn.
				case R.id.i_shibaichuli:
					try {
						if (SPUtils.getString("1").equals("1")) {
							SPUtils.setString("1", "0");
						} else {
							SPUtils.setString("1", "1");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}

	private AlertDialog seanDialog;
	private TextView dialog_text;

	/**
	 * Built once per adapter; OK closes it and calls sendSms with the current sendBean, Cancel
	 * only closes it, and the default text is replaced by editSend before every show.
	 */
	private void initsendDialog() {
		AlertDialog.Builder sean = new AlertDialog.Builder(context,
				3);
		View sDialog = LayoutInflater.from(context).inflate(
				R.layout.scan_dialog, null);
		sean.setView(sDialog);
		seanDialog = sean.create();
		seanDialog.setCanceledOnTouchOutside(true);
		seanDialog.setCancelable(true);
		sean.setCancelable(true);
		dialog_text = (TextView) sDialog.findViewById(R.id.dialog_text);
		dialog_text.setText("请注意，发送会清空原本内容?");
		sDialog.findViewById(R.id.driving_start).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						seanDialog.dismiss();
						L.e("sendBean:" + sendBean);
						sendSms();
					}
				});
		sDialog.findViewById(R.id.driving_end).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						seanDialog.dismiss();
					}
				});
		// The view is set again here with zero spacing on all four sides.
		seanDialog.setView(sDialog, 0, 0, 0, 0);
	}

	/**
	 * nPage picks the send screen's title: 1 and 2 have their own titles and any other value gets
	 * the pickup-code title; a null sendBean opens nothing.
	 */
	private void sendSms() {
		if (sendBean != null) {
			String titlename = "";
			int nPage = sendBean.getnPage();
			if (nPage == 1) {
				titlename = "自定义短信";
			} else if (nPage == 2) {
				titlename = "模版短信";
			} else {
				titlename = "取件码短信";
			}
			Intent smsIntent = new Intent(context, SmsSendActivity.class);
			smsIntent.putExtra("titleName", titlename);
			smsIntent.putExtra("nPage", nPage);
			smsIntent.putExtra("leibie", "1");
			smsIntent.putExtra("sendSmsBean", sendBean);
			context.startActivity(smsIntent);
		}
	}

	/**
	 * Builds a one-number SendSmsBean for this row and asks before opening the send screen.
	 */
	private void editSend(ReturnKuaidiKuCunBean abean3) { // 重新发送
		if (abean3 == null) {
			Utils.show(context, "请刷新列表重试");
		} else {
			sendBean = new SendSmsBean();
			sendBean.setUserId(SPUtils.getString("USERID"));
			String userId = BaseApplication.getUserId_2();
			List<PhoneBean> pbs = new ArrayList<PhoneBean>();
			sendBean.setTID(0);
			PhoneBean pb = new PhoneBean();
			String id = Utils.generateNumber();
			pb.setId(Integer.parseInt(id));
			pb.setAppId(Utils.getMyUUID());
			pb.setUserId(userId);
			pb.setPhone(abean3.getPhoneNum());
			pb.setTxnum(abean3.getQuJianMa());
			pb.setCpcode(abean3.getCpCode());
			pb.setCpname(abean3.getCpName());
			pb.setTiaoMa(abean3.getTiaoMa());
			// YingSi 0 maps to 1 and 1 maps to 2; any other value leaves the PhoneBean default.
			if (abean3.getYingSi() == 0) {
				pb.setYingSi(1);

			}
			if (abean3.getYingSi() == 1) {
				pb.setYingSi(2);
			}
			// p is always 3, so nPage is 3 on both beans and the title below falls through to the
			// pickup-code branch.
			int p = Integer.parseInt("3");
			pb.setNPage(p);
			pb.setXuHao(1);
			pbs.add(pb);
			sendBean.setnPage(p);

			sendBean.setPhoneNumJsonStr(JSON.toJSONString(pbs));
			sendBean.setnDay("");
			sendBean.setnMonth("");
			sendBean.setSendContentTxt("");
			String text = "";
			if (p == 1) {
				text = "自定义短信";
			} else if (p == 2) {
				text = "模版短信";
			} else {
				text = "取件码短信";
			}
			// The local PhoneBean rows for page 3 and this user are counted: with more than one,
			// e.g. 2, a message names the page and the count and the resend stops; zero or one
			// goes on.
			try {
				List<PhoneBean> newbean = db.selector(PhoneBean.class)
						.where("nPage", "=", p)
						.and("userId", "=", userId)
						.orderBy("id", true)
						.findAll();
				if (newbean != null) {
					int phoneSum = newbean.size();
					if (phoneSum > 1) {
						Utils.show(context, "【" + text
								+ "】页面还有" + phoneSum + "条个号码，请先【保存草稿】后再进行失败重发！");
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			// The default dialog text is overwritten so the prompt names the page it will open;
			// confirming runs sendSms with the sendBean set above.
			dialog_text.setText("确定进入【" + text + "】页面中发送短信");

			seanDialog.show();
		}

	}

	private AlertDialog main_beizhu_dialog;
	private EditText beizhu;
	private Button beizhu_save;

	/**
	 * Each call inflates a new view, replaces the beizhu fields and main_beizhu_dialog, and
	 * captures the row bean at call time; it never shows the dialog, so the caller must.
	 */
	public void LOGBAIZHU(final String Content, final String ID, final int vv) {
		final ReturnKuaidiKuCunBean editItem = data.get(vv);
		View view = View.inflate(context, R.layout.kucun_beizhu,
				null);
		beizhu = (EditText) view.findViewById(R.id.beizhu);
		beizhu_save = (Button) view.findViewById(R.id.beizhu_save);
		beizhu.setText(Content);
		beizhu_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String tjContent = beizhu.getText().toString();
				final JSONObject params = new JSONObject();
				params.put("ID", ID);
				params.put("Content", tjContent);

				// On success the dialog closes and only then is the bean's remark updated and
				// redrawn; on failure the dialog stays open with the server message.
				HttpUs.newInstance(Deploy.UpdateKuaidiKuCunBeiZhu(), params, new HttpUs.MyCallBackImp() {
					@Override
					public void onSuccess(ResInfoBean info) {
						main_beizhu_dialog.dismiss();
						editItem.setBeizhu(tjContent);
						notifyDataSetChanged();
					}

					@Override
					public void onFailure(ResInfoBean info) {
						Utils.show(context, info.getMessage());
					}
				}, context, "正在保存");
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
		builder.setView(view);
		main_beizhu_dialog = builder.create();
		main_beizhu_dialog.setCanceledOnTouchOutside(true);
		main_beizhu_dialog.setCancelable(true);
		builder.setCancelable(true);
	}

	/**
	 * Parses the status string and sets colours and an icon for 0 to 5; an unparsable value is
	 * swallowed and any other number leaves the views unchanged, e.g. 3 gives blue text but a
	 * green receipt label.
	 */
	private void setStatusSms(String Status, TextView txt, ImageView img, TextView huizhi) {
		try {
			int s = Integer.valueOf(Status);
			switch (s) {
				case 0:
					txt.setTextColor(Color.parseColor("#1AFA29"));
					img.setImageResource(R.drawable.icon_sms_send);
					huizhi.setTextColor(Color.parseColor("#1AFA29"));
					break;
				case 1:
					txt.setTextColor(Color.parseColor("#ffc000"));
					img.setImageResource(R.drawable.w_tjcg);
					huizhi.setTextColor(Color.parseColor("#ffc000"));
					break;
				case 2:
					txt.setTextColor(Color.parseColor("#D81E06"));
					img.setImageResource(R.drawable.icon_sms_phone_fail);
					huizhi.setTextColor(Color.parseColor("#D81E06"));
					break;
				case 3:
					txt.setTextColor(Color.parseColor("#1E90FF"));
					img.setImageResource(R.drawable.w_fscg);
					huizhi.setTextColor(Color.parseColor("#32CD32"));
					break;
				case 4:
					txt.setTextColor(Color.parseColor("#D81E06"));
					img.setImageResource(R.drawable.icon_sms_phone_fail);
					huizhi.setTextColor(Color.parseColor("#D81E06"));
					break;
				case 5:
					txt.setTextColor(Color.parseColor("#BFBFBF"));
					img.setImageResource(R.drawable.icon_sms_phone_waste);
					huizhi.setTextColor(Color.parseColor("#BFBFBF"));
					break;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Same pattern for the call status, styling the remark label where the SMS version styles the
	 * receipt label.
	 */
	private void setStatusPhone(String status, TextView txt, ImageView img, TextView Remark2) {
		try {
			int s = Integer.valueOf(status);
			switch (s) {
				case 0:
					txt.setTextColor(Color.parseColor("#1AFA29"));
					Remark2.setTextColor(Color.parseColor("#1AFA29"));
					img.setImageResource(R.drawable.icon_phone_send);
					break;
				case 1:
					txt.setTextColor(Color.parseColor("#ffc000"));
					Remark2.setTextColor(Color.parseColor("#ffc000"));
					img.setImageResource(R.drawable.y_tjcg);
					break;
				case 2:
					txt.setTextColor(Color.parseColor("#D81E06"));
					Remark2.setTextColor(Color.parseColor("#D81E06"));
					img.setImageResource(R.drawable.icon_sms_phone_fail);
					break;
				case 3:
					txt.setTextColor(Color.parseColor("#1E90FF"));
					Remark2.setTextColor(Color.parseColor("#32CD32"));
					img.setImageResource(R.drawable.y_fscg);
					break;
				case 4:
					txt.setTextColor(Color.parseColor("#D81E06"));
					Remark2.setTextColor(Color.parseColor("#D81E06"));
					img.setImageResource(R.drawable.icon_sms_phone_fail);
					break;
				case 5:
					txt.setTextColor(Color.parseColor("#BFBFBF"));
					Remark2.setTextColor(Color.parseColor("#BFBFBF"));
					img.setImageResource(R.drawable.icon_sms_phone_waste);
					break;
			}
		} catch (Exception e) {

		}
	}

}
