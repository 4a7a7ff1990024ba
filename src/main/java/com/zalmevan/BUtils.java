/*
 * Resolves folders under the app's external-storage data directory, makes timestamped PNG file
 * names in them, shows remote images through the xUtils image loader, downloads a bitmap over HTTP
 * and writes a bitmap to a new PNG file. The three path fields are computed once at class load by
 * calling getDataPath, which also creates the base folder. The name builders create their own
 * folder before returning a name, so their result can be passed straight to saveScreenshotYsb,
 * which writes only where no file exists yet.
 */
package com.zalmevan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import com.lanvidor.kuaidiyu.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class BUtils {
	/**
	 * Static initialisation calls getDataPath, so loading this class touches external storage and
	 * creates the base folder.
	 */
	public static final String pathImg =getDataPath() + "kuaidiyu_pz/"; // 扫描到的二维码 图片 路径
	public static String URLIMG = getDataPath()+"kdy/"; 		//存放图片的文件夹
	public static String imgFile = URLIMG+"imgFile/"; 			//上传的图片
	/**
	 * The pattern runs from year down to milliseconds, so two names made in the same millisecond
	 * are identical.
	 */
	private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	// 程序本地文件路径
  	public static String getDataPath() {
  		File __SDCARD = Environment.getExternalStorageDirectory();
  		// The path ends with a slash, so the fields append sub-folder names directly.
  		String __dataPath = __SDCARD.toString() + "/Android/data/com.lanvidor.kuaidiyu/";
  		newExists(__dataPath); // 递归创建文件夹
  		return __dataPath;
  	}

  	// 递归创建文件夹
  	public static void newExists(String fileAbsolutePath) {
  		File file = new File(fileAbsolutePath);
  		// Existing folders are left as they are; mkdirs also creates any missing parent folders.
  		if (!file.exists()) {
  			file.mkdirs();// 目录不存在的情况下，创建目录。
  		}
  	}
  	
  	public static String getNameImg() {
  		newExists(BUtils.imgFile);
  		// A call at 14:05:09.123 gives a name whose last part is "140509123.png", after the date
  		// digits.
  		String path = imgFile+sDateFormat.format(new Date()) + ".png";
  		return path;
  	}
  	
  	public static String getScanPahtImg() {
  		newExists(BUtils.pathImg);
  		String path = pathImg+sDateFormat.format(new Date()) + ".png";
  		return path;
  	}
  	
//**********************************图片相关方法*********************************************************************************
  	/**
  	 * 显示图片
  	 * @param img
  	 * @param url
  	 */
  	public static void display(ImageView img, String url) {
		// Uses the default placeholder drawable and a rectangular image.
		display(img, url, null, false);
	}
  	
  	/**
  	 * 显示图片
  	 * @param img
  	 * @param url
  	 * @param imgId
  	 */
  	public static void display(ImageView img, String url, Integer imgId) {
		display(img, url, imgId, false);
	}

  	/**
  	 * 
  	 * @param img
  	 * @param url
  	 * @param imgId
  	 * @param isCircular  是否变为圆形
  	 */
  	public static void display(ImageView img, String url, Integer imgId, boolean isCircular){
  		//默认显示的图片
  		if(imgId == null){//先判断是否设置了外面传过来的图片。没有的话就设置默认的图片
  			// The same drawable serves as both the loading and the failure image.
  			imgId = R.drawable.dialog_default_loading;
  		}
  		
  		ImageOptions imageOptions = new ImageOptions.Builder()
		.setLoadingDrawableId(imgId)
		.setFailureDrawableId(imgId)
		.setUseMemCache(true) //设置开启内存缓存  
        .setCircular(isCircular)//设置显示图片的样式，为圆形，默认矩形 
		.build();
  		
        // The load is asynchronous and the callbacks only log; the image itself reaches the
        // ImageView through the loader.
        x.image().bind(img, url, imageOptions, new Callback.CommonCallback<Drawable>(){
			@Override
			public void onSuccess(Drawable result) {
				LogUtil.e("图片下载成功");
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtil.e("图片下载出错，"+ex.getMessage());
			}
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				LogUtil.e("图片下载取消");
			}
			@Override
			public void onFinished() {
				LogUtil.e("图片下载完成");
			}
        });
  	}
	
//**********************************下载图片方法*********************************************************************************
  	//通过URL下载图片
     public static Bitmap getBitmap(String URL){
        Bitmap bm = null;
        //指定的是网络路径
        try {
            //得到URL对象
            URL iconUrl = new URL(URL);
            //获得一个联接
            URLConnection conn = iconUrl.openConnection();
            //把联接强制转换HttpURLConnection
            HttpURLConnection http = (HttpURLConnection) conn;
            // getContentLength returns -1 when the response carries no length, which is why the
            // buffer size below is chosen conditionally.
            int length = http.getContentLength();
            conn.connect();
            //获得输输入流
            InputStream is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            //转换成Bitmap对象
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            // Any failure, including a non-HTTP URL failing the cast, is caught here and the
            // method returns null; decodeStream also yields null for bytes that are not an image.
            e.printStackTrace();
        }
        return bm;
    }
  	
  	/**
  	 * Returns true only after writing the PNG; returns false if a file already exists at fileName
  	 * or writing fails. The parent folder must exist, otherwise createNewFile throws and the
  	 * failure path runs.
  	 */
  	public static boolean saveScreenshotYsb(Bitmap bitmap, String fileName) {
		File pictureFile = new File(fileName);
		if (pictureFile.exists() == false) {
			FileOutputStream fos = null;
			try {
				pictureFile.createNewFile();
				fos = new FileOutputStream(pictureFile.getPath());
				fos.write(Bitmap2Bytes(bitmap));
				fos.close();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException ignored) {
					}
				}
				// Removes the empty or partial file so a retry with the same name is not blocked
				// by the exists check.
				pictureFile.delete();
			}
		}
		return false;
	}
		
	private static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value has no effect; the whole image is encoded in
		// memory before being written.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
}
