/*
 * Plays app sounds from assets for one Activity through a lazily created singleton. The
 * constructor preloads ten digit clips into a SoundPool and stores each load id in num by digit;
 * startNum plays a one-digit string on the UI thread, reloading a clip whose id is missing. start
 * and startNo each prepare one MediaPlayer on first use and replay it afterward; start also
 * vibrates for 200 ms, startNo cancels vibration, and stopNo releases its player so the next
 * startNo builds a new one.
 */
package com.zalmevan;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import java.io.IOException;

public class MusicUtils {
	private static MusicUtils musicUtils;
	private Activity _this;
	private MediaPlayer mediaPlayer; 
	private MediaPlayer mediaPlayerNo;
	private Vibrator vibrator;
	private SoundPool soundPool;
	/**数字音频文件 0-9*/
	private Integer[] num = new Integer[10];
	
	private MusicUtils(Activity _this){
		this._this = _this;
		vibrator = (Vibrator)_this.getSystemService(Activity.VIBRATOR_SERVICE);
		
		if(soundPool==null){
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		}
		// A digit whose asset fails to open keeps a null slot and is retried at playback time.
		for (int i = 0; i < num.length; i++) {
			try {
				Integer n = num[i];
				if(n==null || n==0){
					n = getNumMediaPlayer(i);
					num[i] = n;
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 拿取实例
	 */
	public static MusicUtils newInstance(Activity _this){
		// The Activity from the first call is kept; arguments passed to later calls are ignored.
		if(musicUtils==null){
			musicUtils = new MusicUtils(_this);
		}
		return musicUtils;
	}
	
	/**
	 * 播放音频，把数字转换成语音
	 */
	public void startNum(String numStr){
		_this.runOnUiThread(new MyNumRunnable(numStr));
	}
	
	/**
	 * 根据数字拿取文件
	 * @param i
	 * @return
	 * @throws IOException
	 */
	private Integer getNumMediaPlayer(int i) throws IOException{
		AssetFileDescriptor lAFD1 = _this.getAssets().openFd("0123456789/"+i+".wav");/**文件路径*/
		// load returns an id at once while decoding goes on in the background, so a play right
		// after loading may stay silent.
		int mAudioId1 = soundPool.load(lAFD1, 1);
		lAFD1.close();
		System.out.println("加载音频文件  i:"+i+"  loadId:"+mAudioId1);
		return mAudioId1;
	}
	
	/**在屏幕响起来的音频*/
	public void start() {
		// The player is kept after playback, so later calls restart the same prepared clip without
		// reopening the asset.
		if (mediaPlayer== null){
			try {
				mediaPlayer = new MediaPlayer();
				AssetFileDescriptor afd = _this.getAssets().openFd("1712.mp3");/**文件路径*/
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				mediaPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}  
		}
		if (mediaPlayer!= null){
			mediaPlayer.start();
		}
		if (vibrator!= null){
			vibrator.vibrate(200);
		}
	}
	
	/**识别不了时的音频*/
	public void startNo() {
		if (mediaPlayerNo== null){
			try {
				mediaPlayerNo = new MediaPlayer();
				AssetFileDescriptor afd = _this.getAssets().openFd("2688.wav");/**文件路径*/
				mediaPlayerNo.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				mediaPlayerNo.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}  
		}
		if (mediaPlayerNo!= null){
			mediaPlayerNo.start();
		}
		if (vibrator!= null){
			vibrator.cancel();
		}
	}
	
	/**停止播放识别不了时的音频*/
	public void stopNo() {
		// A released player cannot be reused, so the field is cleared to make the next startNo
		// build a fresh one.
		if (mediaPlayerNo!= null){
			mediaPlayerNo.stop();
			mediaPlayerNo.release();
		}
		mediaPlayerNo = null;
	}
	
	class MyNumRunnable implements Runnable{
		String numStr;
		public MyNumRunnable(String numStr) {
			this.numStr = numStr;
		}
		@Override
		public void run() {
			try {
				// Only one-character strings play: "7" plays clip 7, "12" plays nothing, and "a"
				// throws NumberFormatException, which is caught and printed.
				if(numStr.length()==1){
					final int i = Integer.parseInt(numStr);
					if(soundPool==null){
						soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
					}
					Integer n = num[i];
					if(n==null || n==0){
						n = getNumMediaPlayer(i);
						num[i] = n;
					}
					if(n!=null){
						soundPool.play(n, 1, 1, 1, 0, 1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	}
}
