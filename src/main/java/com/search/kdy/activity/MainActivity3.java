/*
 * Fetches number-library rows in batches and stores them in the local xUtils table. Each request
 * carries the largest stored nId, and each successful save starts the next request.
 */
package com.search.kdy.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;

import org.xutils.DbManager;

/**
 * 号码库同步（与 BusinessActivity.ThreadGetHaoMaKu 相同）：发送本地最大 nId 为 maxid，保存返回的号码后继续拉取下一批，直到请求失败
 */
public class MainActivity3 {

	public void GetHaoMaKu() {
		try {
			// Nothing is fetched without a logged-in user whose second id is other than "0".
			if (BaseApplication.getUser_2() == null || "0".equals(BaseApplication.getUserId_2()) || !BaseApplication.isLogin) {
				return;
			}
			final DbManager db = BaseApplication.getDb();
			// Sorting nId descending and taking the first row gives the largest positive nId. An
			// empty table gives null, and maxid stays 0.
			HaoMaDatakuBean ku = db.selector(HaoMaDatakuBean.class).where("nId", ">", 0).orderBy("nId", true).findFirst();
			int maxid = 0;
			if (ku != null) maxid = ku.getNId();
			JSONObject params = new JSONObject();
			params.put("maxid", maxid);
			HttpUs.newInstance(Deploy.getHaoMaDatakuList(), params, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {
					try {
						db.save(JSON.parseArray(info.getDt(), HaoMaDatakuBean.class));
						// The next call reads the maximum again, so it asks for rows after the
						// batch just saved. The chain ends only on a failed request or an
						// exception.
						GetHaoMaKu();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				@Override
				public void onFailure(ResInfoBean info) {
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
