/*
 * Fetches the message template list from the server when the device is online, and replaces the
 * current user's locally stored templates with the response. The result is handled in the HttpUs
 * callback, and failure responses are ignored.
 */
package com.search.kdy.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.TemplateManagementBean;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;

import utils.NetUtils;

public class TemplateUtils {



    public static void MessageTemplateList(Context context) {

        // When offline, the method returns without a request and leaves the stored templates
        // untouched.
        if(NetUtils.isConnected(context)){

            JSONObject params=new JSONObject();

            params.put("pageIndex",1);

            // One oversized page fetches every template in a single request.
            params.put("pageSize",100000);

            params.put("strWhere"," 1=1 ");

            HttpUs.newInstance(Deploy.getMessageTemplateList(), params, new HttpUs.MyCallBackImp() {

                @Override
                public void onSuccess(ResInfoBean info) {

                    String  userId=String.valueOf(BaseApplication.getUserId_2());

                    DbManager db=BaseApplication.getDb();

                    List<TemplateManagementBean> retList = JSON.parseArray(info.getDt(),TemplateManagementBean.class);

                    try {

                        // The current user's rows are removed before saving, so the stored set
                        // matches this response; separate try blocks let the save run even if the
                        // delete fails.
                        db.delete(TemplateManagementBean.class, WhereBuilder.b("userId", "=",userId));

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
            });

        }
    }
}
