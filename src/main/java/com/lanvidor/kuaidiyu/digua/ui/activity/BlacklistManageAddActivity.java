/*
 * Form for adding or editing one blacklist entry made of a phone number and a note. When the
 * launching Intent carries a BlacklistBean under "data", the fields are prefilled and saving sends
 * the edit request with the entry's id; otherwise saving sends the add request. The phone must
 * pass UtilsVerify.verifyPhone and the note must be non-empty before any request goes out, and on
 * success the screen updates BlacklistManageFragment's static state and finishes.
 */
package com.lanvidor.kuaidiyu.digua.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.entity.BlacklistBean;
import com.lanvidor.kuaidiyu.digua.ui.fragment.BlacklistManageFragment;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_blacklist_manage_add)
public class BlacklistManageAddActivity extends BaseActivity {

	@ViewInject(R.id.blacklist_phoneNum)
	private EditText phone;
	@ViewInject(R.id.blacklist_content)
	private EditText content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite("黑名单编辑");
		
		if (getIntent()!=null) {
			bean = (BlacklistBean) getIntent().getSerializableExtra("data");
			 // "p" holds the entry's position in BlacklistManageFragment.datas as a String; it is
			 // only read after a successful edit.
			 po  = getIntent().getStringExtra("p");
			
			if (bean!=null) {
				phone.setText(bean.getPhoneNum());
				content.setText(bean.getContent());
			}
			
			
		}
		
		
	}

	private BlacklistBean bean;
	private String po;

	@Event(R.id.tem_seav)
	private void onClick(View v) {

		switch (v.getId()) {
		case R.id.tem_seav:

			// Declared final so the anonymous callbacks can still read them when the request
			// completes.
			final String phoneNum = phone.getText().toString();
			final String content = this.content.getText().toString();
			if (!UtilsVerify.verifyPhone(phoneNum)) {
				Utils.show(_this, "请输入正确手机号");

				return;
			}
			if (StringUtils.isEmpty(content)) {
				Utils.show(_this, "请输入备注");

				return;
			}

			JSONObject params = new JSONObject();
			params.put("PhoneNum", phoneNum);
			params.put("Content", content);
			params.put("userId", BaseApplication.getUserId_2());

			if (bean==null) {
				HttpUs.newInstance(Deploy.getAddHeiMingDan(), params, new HttpUs.MyCallBackImp() {

					@Override
					public void onSuccess(ResInfoBean info) {
						// After an add, the list fragment's static isLoad is set and pageIndex
						// reset to 0 instead of inserting the new row locally.
						BlacklistManageFragment.isLoad=true;
						BlacklistManageFragment.pageIndex=0;
						finish();
					}

					@Override
					public void onFailure(com.search.kdy.bean.ResInfoBean info) {
						Utils.show(_this, info.getMessage());

					}
				}, _this, "正在添加");

			}else {
				params.put("id", bean.getId()+"");
				HttpUs.newInstance(Deploy.getEditHeiMingDan(), params, new HttpUs.MyCallBackImp() {

					@Override
					public void onSuccess(ResInfoBean info) {
						// Patches the cached row at position p in place; if p is missing or not a
						// number, or the index is out of range, the exception is swallowed and
						// finish() is skipped, leaving the form open.
						try {
							BlacklistManageFragment.datas.get(Integer.parseInt(po)).setContent(content);
							BlacklistManageFragment.datas.get(Integer.parseInt(po)).setPhoneNum(phoneNum);
							finish();
						} catch (Exception e) {

						}
						
					}

					@Override
					public void onFailure(com.search.kdy.bean.ResInfoBean info) {
						Utils.show(_this, info.getMessage());

					}
				}, _this, "正在修改");
			}
			

			break;

		default:
			break;
		}

	}

}
