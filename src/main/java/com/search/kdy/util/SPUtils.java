/*
 * Stores app settings and device details in Android SharedPreferences through static helpers.
 * setSP must run first. It opens the "kdy" preferences file that the typed getters and setters
 * use, and it keeps the application context that put and the nested get need to open a second file
 * named by FILE_NAME. setInfoCode reads telephony, build and package data once and writes each
 * value through setString or setInt. The public setters commit synchronously, while put goes
 * through SharedPreferencesCompat and uses Editor.apply when it is reachable. JSON values are kept
 * as text via fastjson and parsed back on read.
 */
package com.search.kdy.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.search.kdy.bean.BaseBean;
import com.search.kdy.bean.BaseBean2;
import com.zalmevan.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * All state is static, so every caller shares the same two preference handles; getInfo and getcode
 * use several of the constants below as storage keys.
 */
public class SPUtils {
    public static final String YINGSIXIEYI = "0";
    public static final String LogStartDate = "2017-09-01";//快递鱼图片识别  开始日期
    public static final String LogEndDate = "2018-12-12";//快递鱼图片识别  结束日期
    public static final String PhoneLast4 = "1";

    public static final String UpdateAPPDate = "";
    public static final String MEMORY_TIME = "memory_time";

    public static final String SENDCONTENTAUDIO = "sendContentAudio";
    public static final String SENDCONTENTTXT = "sendContentTxt";
    public static final String TIME = "image_time";
    /**
     * A single string of three-digit mobile number prefixes joined by the pipe character, so it
     * can be split on that character or placed in a regex alternation.
     */
    public static final String PHONE_VERIFY = "134|135|136|137|138|139|147|150|151|152|157|158|159|182|183|184|"
            + "187|188|178|130|131|132|155|156|185|186|145|176|133|153|180|181|189|177|170|173|179|175|171|172|"
            + "176|178|174|199|166|143";// 手机号验证
    public static final String TEXT_VERIFY = "TEXT_VERIFY";// 城市不能为空
    public static final String USER_CITY = "TEXT_VERIFY";
    /**
     * The annotation applies to FILE_NAME, the name of the second preferences file that put and
     * the nested get open, separate from the "kdy" file opened in setSP.
     */
    @SuppressWarnings("deprecation")

    public static final String FILE_NAME = "kuaidiyu";
    public static final String TEMP_ID = "temp_id";
    public static final String TEMP_TXT_ID = "temp_txt_id";
    public static final String TEMP_AUDIO_ID = "temp_audio_id";
    public static final String zidong_baocun_tupian = "zidong_baocun_tupian";//自动保存图片标志位
    public static final String USERID = "USERID";
    public static final String TYPECODE = "typeCode";
    public static final String VERSIONNAME = "versionName";
    public static final String VERSIONCODE = "versionCode";

    public static final String APPNAME = "appName";
    public static final String ANDROID_ID = "android_id";
    public static final String IMEI = "imei";
    public static final String IMSI = "imsi";
    public static final String NUMER = "numer";
    public static final String MTYPE = "mtype";

    public static final String MTYB = "mtyb";
    public static final String URL = "url2";
    public static final String RELEASE = "release";
    public static final String USER = "user";
    public static final String MODELSTATE = "modelState";
    public static final String PROVIDERSNAME = "ProvidersName";
    public static final String NUMTWE = "numTwe";
    public static final String NUMONE = "numOne";
    public static final String ALPHABET_SPINNER = "alphabet_spinner";
    public static final String MONTH_SPINNER = "month_spinner";
    public static final String DAY_SPINNER = "day_spinner";
    public static final String SORT_SPINNER = " sort_spinner";

    public static final String OcrMoHu = "ocrmohu";
    public static final String UID = "UID";
    public static final String YuYin_Lu = "yuyin_lu";

    public static final String USERPAW = "userpaw";
    public static final String IS_PHONE = "is_phone";
    public static final String USER_LOGIN = "user_login";
    public static final String USER_PAW = "user_paw";
    public static final String tongyi_ys_login = "tongyi_ys_login";
    public static final String TMEDELETE = "tmedelete";

    public static final String haomafuwuqibaocun = "haomafuwuqibaocun";
    public static final String SEND_TIME = "send_time";
    public static final String weiqujian = "weiqujian";//数量
    public static final String yiqujian = "yiqujian";//数量

    public static final String nPage = "2";

    public static final String selectQianMing1 = "【快递鱼】";
    public static final String selectQianMing2 = "【快递鱼】";
    public static final String selectQianMing3 = "【快递鱼】";
    public static final String SelectWYD = "SelectWYD";//唯一的ID

    public static final String JuJiao = "JuJiao";//聚焦
    public static final String KuaiSChuKu = "KuaiSChuKu";//快速出库
    public static final String SaoMiao = "SaoMiao";//扫描出库
    public static final String ZiDongShiBie = "ZiDongShiBie";//自动识别
    public static final String ShiBaiChuLi = "ShiBaiChuLi";//失败处理
    public static final String ShiBaiWeiChuLi = "ShiBaiWeiChuLi";//失败未处理
    public static final String JingTouDaXiao = "";
    public static final String shibie_leixing = "1";

    public static final String signBean = "signBean";
    /**
     * Application context kept by setSP; put and the nested get open FILE_NAME through it, so they
     * throw NullPointerException before setSP has run.
     */
    private static Context _this;
    /**
     * Handle to the "kdy" file that every public getter and setter reads or writes; it is null
     * until setSP runs.
     */
    private static SharedPreferences sp;

    /**
     * Mode 0 is Context.MODE_PRIVATE. Storing the application context rather than the given one
     * keeps an Activity from being held by this static field.
     */
    public static void setSP(Context context) {
        SPUtils.sp = context.getSharedPreferences("kdy", 0);
        SPUtils._this = context.getApplicationContext();
    }

    /**
     * Device data is written before package data; because each helper catches its own exceptions,
     * a failure in one never stops the other.
     */
    public static void setInfoCode(Context _this) {
        getInfo(_this);
        getcode(_this);
    }

    /**
     * Values are stored in order, so if a call throws, for example a SecurityException without
     * phone-state permission, the keys before it stay written and the rest are skipped. IS_PHONE
     * becomes true only when every step has finished. setString ignores null, so a null IMEI or
     * number keeps whatever value was stored earlier.
     */
    private static void getInfo(Context _this) {
        try {
            TelephonyManager mTm = (TelephonyManager) _this.getSystemService(Context.TELEPHONY_SERVICE);
            String android_id = Settings.Secure.getString(_this.getContentResolver(), Settings.Secure.ANDROID_ID);
            SPUtils.setString(ANDROID_ID, android_id);
            String imei = mTm.getDeviceId();
            SPUtils.setString(IMEI, imei);
            String imsi = mTm.getSubscriberId();
            SPUtils.setString(IMSI, imsi);
            String numer = mTm.getLine1Number();
            SPUtils.setString(NUMER, numer);
            String mtype = android.os.Build.MODEL;
            SPUtils.setString(MTYPE, mtype);
            String mtyb = android.os.Build.BRAND;
            SPUtils.setString(MTYB, mtyb);
            String release = android.os.Build.VERSION.RELEASE;
            SPUtils.setString(RELEASE, release);
            // The carrier name comes from the IMSI read above, so it is empty whenever the IMSI is
            // null.
            String ProvidersName = getprvidersname(imsi);
            SPUtils.setString(PROVIDERSNAME, ProvidersName);

            SPUtils.setBoolean(IS_PHONE, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure, such as a missing package, is swallowed silently and leaves the previous name
     * and version values in place.
     */
    private static void getcode(Context _this) {
        try {
            PackageInfo pkg = _this.getPackageManager().getPackageInfo(_this.getApplicationContext().getPackageName(),
                    0);
            String appName = pkg.applicationInfo.loadLabel(_this.getPackageManager()).toString();// app名字
            SPUtils.setString(APPNAME, appName);
            String versionName = pkg.versionName;
            SPUtils.setString(SPUtils.VERSIONNAME, versionName);
            int versionCode = pkg.versionCode;
            SPUtils.setInt(SPUtils.VERSIONCODE, versionCode);

        } catch (Exception e) {
        }
    }

    /**
     * The carrier is chosen from the first five IMSI digits (country code plus network code). For
     * example, "460011234567890" starts with "46001" and maps to the second name. Null, empty or
     * unknown prefixes all return an empty string.
     */
    @SuppressLint("NewApi")
    private static String getprvidersname(String IMSI) {
        // IMSI{前3位}= MCC,Mobile Country Code,移动国家代码(中国的为460);
        // IMSI{4~5位}= MNC,Mobile Network Code,移动网络号码(46000中国移动)
        if (IMSI == null || IMSI.isEmpty())
            IMSI = "";
        else if (IMSI.startsWith("46000") || IMSI.startsWith("46002"))
            IMSI = "中国移动";// China Mobile
        else if (IMSI.startsWith("46001"))
            IMSI = "中国联通";// China Unicom
        else if (IMSI.startsWith("46003"))
            IMSI = "中国电信";// China Telecom
        else
            IMSI = "";
        return IMSI;
    }

    /**
     * A missing key returns "" rather than null, so callers can test for emptiness without a null
     * check.
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean bool){
        return sp.getBoolean(key, bool);
    }
    public static int getInt(String key) {
        return getInt(key, 0);
    }
    public static int getInt(String key, int t) {
        return sp.getInt(key, t);
    }

    /**
     * A missing key parses "{}" into an empty object. Stored text that fails to parse is swallowed
     * and yields null, so callers must still check for null.
     */
    public static JSONObject getJSONObject(String key){
        JSONObject t = null;
        try {
            t = JSON.parseObject(sp.getString(key, "{}"));
        }catch (Exception e){}

        return t;
    }

    /**
     * A missing key parses "[]" into an empty array. A parse failure returns null.
     */
    public static JSONArray getJSONArray(String key){
        JSONArray t = null;
        try {
            t = JSON.parseArray(sp.getString(key, "[]"));
        }catch (Exception e){}

        return t;
    }

    /**
     * A missing key parses "{}" as type t, so the result carries the fields of a fresh instance.
     * Any parse exception returns null.
     */
    public static <T> T getObject(String key, Class<T> t){
        T t_ = null;
        if(key != null || t != null)

        try {
            t_ = JSON.parseObject(sp.getString(key, "{}"), t);
        }catch (Exception e){}

        return t_;
    }

    /**
     * A null key or value is a no-op. commit writes to disk on the calling thread before
     * returning.
     */
    public static void setString(String key, String value){
        if(key == null || value == null)
            return;
        Editor e = sp.edit();
        e.putString(key, value);
        e.commit();
    }
    public static void setBoolean(String key, Boolean value){
        if(key == null || value == null)
            return;
        Editor e = sp.edit();
        e.putBoolean(key, value);
        e.commit();
    }

    /**
     * The value is primitive, so only the key is checked.
     */
    public static void setInt(String key, int value){
        if(key == null)
            return;
        Editor e = sp.edit();
        e.putInt(key, value);
        e.commit();
    }

    /**
     * The object is stored as its JSON text, which getJSONObject can parse back.
     */
    public static void setJSONObject(String key, JSONObject t){
        if(key == null || t == null)
            return;
        Editor e = sp.edit();
        e.putString(key, t.toJSONString());
        e.commit();
    }

    public static void setJSONArray(String key, JSONArray t){
        if(key == null || t == null)
            return;
        Editor e = sp.edit();
        e.putString(key, t.toJSONString());
        e.commit();
    }

    /**
     * The value is serialized with JSON.toJSONString, so getObject can rebuild it from the same
     * key with the matching class.
     */
    public static void setObject(String key, Object t){
        if(key == null && t == null)
            return;
        Editor e = sp.edit();
        e.putString(key, JSON.toJSONString(t));
        e.commit();
    }


    /**
     * Removing a key that is absent leaves the file unchanged.
     */
    public static void remove(String key){
        Editor e = sp.edit();
        e.remove(key);
        e.commit();
    }


    /**
     * The bean goes to the FILE_NAME file through put, not to the "kdy" file, so getString and
     * getObject on the same key do not see it.
     */
    public static void setBaseBean(String key,BaseBean baseBean){
        if(baseBean == null){
            return;
        }
        put(key,baseBean);
    }


    /**
     * The runtime type of the value picks the typed editor call, checked in the order written. A
     * BaseBean is serialized to JSON, parsed into a JSONObject and written out as text again. Any
     * other type is stored through toString. A null value is only logged.
     */
    private static void put(String key, Object object) {

        if(object==null){
            L.i("spUtils值 为空 key:"+key);
            return;
        }
        SharedPreferences sp = _this.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof JSONObject) {
            JSONObject jsonObject=(JSONObject) object;
            editor.putString(key,jsonObject.toJSONString());
        }else if (object instanceof BaseBean) {
            JSONObject obj= JSON.parseObject(JSON.toJSONString(object));
            editor.putString(key,obj.toJSONString());
        }else{
            editor.putString(key, object.toString());
        }
        // The write goes through the compat helper, so it may be asynchronous, unlike the public
        // setters, which commit.
        SharedPreferencesCompat.apply(editor);
    }

    // Uses Editor.apply() via reflection when available, otherwise falls back to commit()
    private static class SharedPreferencesCompat {
        /**
         * The method is looked up once, when the class loads, and is null where Editor has no
         * public apply.
         */
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings({ "unchecked", "rawtypes" })
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * If the reflective call fails or apply was not found, control falls through to a
         * synchronous commit, so the edit is still written.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }

            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }


        /**
         * The runtime type of defaultObject selects the getter, and the stored value comes back in
         * its place when the key exists. With a BaseBean2 default, an empty stored string gives
         * null; otherwise the stored text is parsed into the default's own class. A null default
         * matches no branch and comes back as null. If any read throws, the stack trace is printed
         * and the default is returned unchanged, because the assignment never happens.
         */
        private static Object get(String key,  Object defaultObject) {

            SharedPreferences sp = _this.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            try {
                if (defaultObject instanceof String) {
                    defaultObject= sp.getString(key, (String) defaultObject);
                } else if (defaultObject instanceof Integer) {
                    defaultObject= sp.getInt(key, (Integer) defaultObject);
                } else if (defaultObject instanceof Boolean) {
                    defaultObject= sp.getBoolean(key, (Boolean) defaultObject);
                } else if (defaultObject instanceof Float) {
                    defaultObject= sp.getFloat(key, (Float) defaultObject);
                } else if (defaultObject instanceof Long) {
                    defaultObject= sp.getLong(key, (Long) defaultObject);
                } else if (defaultObject instanceof JSONObject) {
                    JSONObject jsonObject=(JSONObject) defaultObject;
                    defaultObject=JSON.parseObject(sp.getString(key, jsonObject.toJSONString()));
                }else if (defaultObject instanceof BaseBean2) {
                    String beanStr=sp.getString(key, "");
                    if(com.zalmevan.StringUtils.isEmpty(beanStr)){
                        defaultObject=null;
                    }else{
                        defaultObject=JSON.parseObject(beanStr, defaultObject.getClass());
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            return  defaultObject;
        }

    }


}
