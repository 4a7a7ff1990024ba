/*
 * Holds process-wide state. onCreate sets up xUtils, the preference store, the image loader and
 * the database. Static fields then hold the context, the database, and the signed-in user and
 * password for any class to read. getUserInfo builds an encrypted credential string from stored
 * preferences and caches it. Once per change of app version code, initDB copies out the rows of
 * three tables, drops the tables and saves the rows back.
 */
package com.search.kdy;

import android.app.Application;
import android.content.Context;

import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.bean.UserBean;
import com.search.kdy.util.Des;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

import utils.PhoneUtil;

public class BaseApplication extends Application {
    public static BaseApplication context;
    public static Context _this;
    private static DbManager db;
    public static UserBean user;//全局用户信息
    private static String UserInfo = "";//用户信息
    private static String UserId = "";//用户ID

    public static boolean isLogin = false;//是否已经登陆
    /** The signed-in password; the preferences keep it (userpaw) only when the user asks to remember it. */
    public static String userpaw = "";


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        _this = this;

        x.Ext.init(this); // xUtils初始化
        x.Ext.setDebug(true); // 输出的日志

        // Must run before the SPUtils reads below, since the password, the user and the flag all
        // come from the preferences it sets up.
        SPUtils.setSP(this);
        userpaw = SPUtils.getString("userpaw");
        user = SPUtils.getObject("user", UserBean.class);

        //设置自定义信息
        try {
            // The value passes through StringUtils.ToNull before the comparison. setInfoCode is
            // called only when it reads 1, and any exception just skips it so startup continues.
            if (StringUtils.ToNull(SPUtils.getString("0")).toString().equals("1")) {
                SPUtils.setInfoCode(this);
            }
        } catch (Exception e) {
        }

        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);

        initDB();
    }

    public static void setUserInfo(String userInfo) {
        UserInfo = userInfo;
    }

    /**
     * Joins seven values with ||| in the order USERID, userpaw, android_id, versionName, mtype,
     * mtyb, release, e.g. a|||b|||c|||d|||e|||f|||g, then passes the result through Des.encrypt.
     * The result is cached, so a later change to userpaw is not seen until setUserInfo empties the
     * cache.
     */
    public static String getUserInfo() {
        if (StringUtils.isEmpty(UserInfo)) {
            StringBuffer userInfo = new StringBuffer();
            userInfo.append(SPUtils.getString("USERID"));
            userInfo.append("|||");
            userInfo.append(userpaw);
            userInfo.append("|||");
            userInfo.append(SPUtils.getString("android_id"));
            userInfo.append("|||");
            userInfo.append(SPUtils.getString("versionName"));
            userInfo.append("|||");
            userInfo.append(SPUtils.getString("mtype"));
            userInfo.append("|||");
            userInfo.append(SPUtils.getString("mtyb"));
            userInfo.append("|||");
            userInfo.append(SPUtils.getString("release"));
            UserInfo = Des.encrypt(userInfo.toString());
        }
        return UserInfo;
    }

    /**
     * 获得全局Application
     */
    public static Application getContext() {
        return context;
    }

    /**
     * 获得数据库
     */
    public static DbManager getDb() {
        // Built once, then reused: the name is shujuku_b at version 52, with transactions allowed.
        // Both listeners do nothing, so raising the version runs no migration code of its own.
        if (db == null) {
            //db配置
            DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                    .setDbName("shujuku_b")
                    .setDbVersion(52)
                    .setAllowTransaction(true)

                    .setTableCreateListener(new DbManager.TableCreateListener() {
                        @Override
                        public void onTableCreated(DbManager db, TableEntity<?> table) {
                        }
                    })
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        }
                    });
            db = x.getDb(daoConfig);
        }
        return db;
    }

    /**
     * 得到用户信息
     */
    public static UserBean getUser_2() {
        // Rereads the stored user on every call and refreshes the static user. If the read throws,
        // the user already held is returned.
        try {
            user = SPUtils.getObject("user", UserBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 得到用户的ID
     */
    public static String getUserId_2() {
        // Returns "0" when UID is null, empty, or its read throws; otherwise returns the stored
        // id, which is also kept in UserId.
        String id = "0";
        try {
            UserId = SPUtils.getString("UID");
            if (UserId != null && !StringUtils.isEmpty(UserId)) {
                id = UserId;
            }
        } catch (Exception e) {

        }
        return id;
    }

    /**
     * 数据库检查  升级。备份表数据
     */
    private void initDB() {
        DbManager db = getDb();
        // The stored code defaults to 0, so a fresh install runs this block unless its version
        // code is 0. After that it runs only when the app's version code changes.
        if (SPUtils.getInt("dbVerCode", 0) != PhoneUtil.getVerCode(context)) {
            List<SendSmsBean> ssbs = null;
            List<PhoneBean> pbs = null;
            List<TemplateManagementBean> tmbs = null;

            try {
                ssbs = db.findAll(SendSmsBean.class);
                pbs = db.findAll(PhoneBean.class);
                tmbs = db.findAll(TemplateManagementBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                // If any read fails, nothing is dropped and dbVerCode stays unchanged, so the copy
                // is tried again on the next launch.
                return;
            }

            //先删除表
            try {
                // Dropping lets each table be rebuilt from its current bean class when its rows
                // are saved back below.
                db.dropTable(SendSmsBean.class);
                db.dropTable(PhoneBean.class);
                db.dropTable(TemplateManagementBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //创建表并导入原有数据
            try {
                // Each save has its own try, so a failure in one table does not stop the others.
                // Empty lists are skipped.
                if (!ListUtils.isEmpty(ssbs)) {
                    db.save(ssbs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!ListUtils.isEmpty(pbs)) {
                    db.save(pbs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!ListUtils.isEmpty(tmbs)) {
                    db.save(tmbs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Recorded only after the copy, so the block runs once per version.
            SPUtils.setInt("dbVerCode", PhoneUtil.getVerCode(context));
        }
    }

}
