package com.miviNex.general;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.vellaVo.RecogResult;
import com.vellaVo.VellaVo;

/**
 * 扫描界面共用的全局数据: 识别引擎, 最后的识别结果, 扫描框.
 */
public class CGlobal
{
	/** 识别引擎, 扫描界面 onCreate 时创建, onDestroy 时释放 */
	public static VellaVo myEngine = null;
	/** 正在使用识别引擎的扫描界面数, onCreate 加一, onDestroy 减一 */
	public static int engineUsers = 0;
	public static String yangshi;
	/** 最后一次采用的识别结果和号码图片 */
	public static RecogResult g_RecogResult = null;
	public static Bitmap g_bitmapPhoneNumber = null;
	/** 屏幕上的扫描框 */
	public static Rect g_rectPreview = null;
	/** 扫描框在预览帧(转90度后)中的位置, surfaceChanged 之前为 null */
	public static Rect g_rectCrop = null;
	public static Point g_screenSize = null;
	/** 最近一次自动对焦成功 */
	public static boolean g_bAutoFocused = false;

	/**
	 * 识别出的号码字符转成字符串, 到结尾的 0 为止
	 */
	public static String MakePhoneNumberTypeString(char[] szNumber)
	{
		int n = 0;
		while (n < szNumber.length && szNumber[n] != 0)
		{
			n++;
		}
		return new String(szNumber, 0, n);
	}
}
