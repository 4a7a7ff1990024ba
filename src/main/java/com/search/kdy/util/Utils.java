package com.search.kdy.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.digua.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import utils.T;

/**
 * Static helpers for toasts, string checks, date strings, a random nine-digit number, UUIDs,
 * camera and record-audio checks, and opening the app's settings page. The days-offset date
 * helpers all go through getDay, which shifts the current Calendar by whole days and formats the
 * result with DateUtil using a fixed pattern.
 */
public class Utils {

	public static void show(Context context, String msg) {
		T.showShort(context, msg);
	}

	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}

	/**
	 * 只保留数字
	 */
	public static String getNum(String str) {
		// Removes every non-digit, so "138-0013 8000" becomes "13800138000". A null input throws.
		return str.replaceAll("[^0-9]", "");
	}

	/**
	 * 今天加days天,格式yyyy-MM-dd
	 */
	public static String getTime() {
		return getTime(0);
	}

	public static String getTime(int days) {
		return getDay("yyyy-MM-dd", days);
	}

	public static String getTime(Date date) {
		return DateUtil.dateToString(date, "yyyy-MM-dd");
	}

	/**
	 * 现在加days天,格式yyyy-MM-dd HH:mm
	 */
	public static String getTimeData() {
		return getTimeData(0);
	}

	public static String getTimeData(int days) {
		return getDay("yyyy-MM-dd HH:mm", days);
	}

	public static String getTimeData(Date date) {
		return DateUtil.dateToString(date, "yyyy-MM-dd HH:mm");
	}

	/**
	 * 现在加days天,格式yyyy-MM-dd HH:mm:ss
	 */
	public static String getTimeData2(int days) {
		return getDay("yyyy-MM-dd HH:mm:ss", days);
	}

	/**
	 * 现在是否已过getTimeData2给出的时间
	 */
	public static boolean CompareNowTime(String time) throws ParseException {
		// The string must be in yyyy-MM-dd HH:mm:ss, the getTimeData2 format; any other format
		// throws ParseException, which the caller has to handle.
		return new Date().after(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
	}

	private static String getDay(String format, int days) {
		Calendar calendar = Calendar.getInstance();
		// Adding to DAY_OF_MONTH rolls over months and years, so the 31st of a 31-day month plus 1
		// becomes the 1st of the next month. Negative days go back.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return DateUtil.dateToString(calendar.getTime(), format);
	}

	/**
	 * 服务器日期显示用,去掉日期与时间之间的T
	 */
	public static String getDate(String date) {
		// Every T is replaced with a space after StringUtils.ToNull is applied, not only the one
		// between date and time.
		return StringUtils.ToNull(date).replace("T", " ");
	}

	public static String getNowDate() {
		return getTimeData2(0);
	}

	public static String getNowDate2() {
		return getTimeData2(0);
	}

	/**
	 * 文件名用的时间戳
	 */
	public static String getfileTimerId() {
		return DateUtil.dateToString(new Date(), "yyyyMMddHHmmssSSS");
	}

	public static void setcount_msg(TextView textView, int count, Context context) {
		textView.setText("共" + count + "条记录");
	}

	/**
	 * 9位随机数,加上几十万的偏移仍在int范围内
	 */
	public static String generateNumber() {
		// nextInt(900000000) yields 0..899999999, so the result spans 100000000..999999999 and
		// always has nine digits.
		return String.valueOf(100000000 + new Random().nextInt(900000000));
	}

	public static String getMyUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 相机能否打开
	 */
	public static boolean isCameraUseable() {
		try {
			// Camera.open() returns null on a device without a back camera. The resulting
			// NullPointerException from release is caught like any other failure, so that case
			// also gives false.
			Camera camera = Camera.open();
			camera.release();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 是否有录音权限
	 */
	public static boolean isHasPermission(Context context) {
		// checkCallingOrSelfPermission checks RECORD_AUDIO for this app or for the process calling
		// it.
		return context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 打开本应用的设置页
	 */
	public static void simpleSetting(Context context) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		context.startActivity(intent);
	}
}
