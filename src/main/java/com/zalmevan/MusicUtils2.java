/*
 * Sound and vibration helper shared as a singleton bound to the first Activity passed in. A single
 * character is spoken by playing the asset clip named after it. The clip's SoundPool sample id is
 * cached in num, at the character's position in videoString, so later calls play it without
 * reloading. A separate MediaPlayer plays an alert clip and vibrates. Another MediaPlayer plays a
 * second clip, cancels vibration and is released by stopNo.
 */
package com.zalmevan;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.SparseIntArray;

import java.io.IOException;
import java.util.ArrayList;

public class MusicUtils2 {
	
	/**
	 * A character's index here is its slot in num, so '0' maps to 0 and 'A' maps to 10.
	 */
	public  static String videoString = "0123456789ASDFGHJKLZXCVBNMQWERTYUIOP";
	
	/**
	 * Static cache of SoundPool sample ids, one per character slot. A null entry means the slot is
	 * not loaded yet.
	 */
	public static Integer[] num = new Integer[videoString.length()];
	private MediaPlayer mediaPlayerNo;
	private MediaPlayer mediaPlayer;
	private SoundPool soundPool;
	private boolean isNum;
	private ArrayList<String> numList = new ArrayList<String>();
	/**
	 * Links a sample id that is still loading to its slot in num, so the shared load listener
	 * knows where to cache it.
	 */
	private SparseIntArray pendingLoads = new SparseIntArray();
	private Activity activity;
	private static MusicUtils2 music;
	private Vibrator vibrator;
	

	/**
	 * 返回单例
	 * @param activity
	 * @return
	 */
	public static MusicUtils2 newInstance(Activity activity){
		// The check is not synchronized. The first Activity passed is kept for the singleton's
		// lifetime, and later arguments are ignored.
		if(music==null)
			music = new MusicUtils2(activity);
		
		return music;
	}
	private MusicUtils2(Activity activity){
		this.activity = activity;
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void startNum(String numStr){
		// The lookup, SoundPool creation and load request run on the UI thread.
		activity.runOnUiThread(new MyNumRunnable(numStr));
	}
	/**
	 * 播放单个字符的读音
	 *
	 */
	class MyNumRunnable implements Runnable{
		String numStr;
		public MyNumRunnable(String numStr){
			this.numStr = numStr;
		}
		@Override
		public void run() {
			//求大写字符所在的位置
			try {
				// A string not found in videoString, such as "?", gives -1. num[-1] then throws,
				// and the catch below only prints the exception.
				int i = videoString.indexOf(numStr.toUpperCase());
				if(soundPool==null)
					soundPool = new SoundPool(10 , AudioManager.STREAM_MUSIC , 100);
				
				Integer tempInt = num[i];
				if(tempInt!=null){
					soundPool.play(tempInt, 1, 1, 0, 0, 1);
				}else{
					final int scansoundid = getNumMediaPlayer(i,numStr.toUpperCase());
					pendingLoads.put(scansoundid, i);
					// Every cache miss replaces the pool-wide listener. The pendingLoads lookup
					// lets the latest listener handle any sample still loading. It plays and
					// caches the id only when status is 0, which means success.
					soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
						
						@Override
						public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
							int index = pendingLoads.get(sampleId, -1);
							pendingLoads.delete(sampleId);
							if(status==0 && index>=0){
								soundPool.play(sampleId, 1, 1, 0, 0, 1);
								num[index] = sampleId;
							}
						}
					});
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	/**
	 * Loads <name>.mp3 from assets, and weizhi is passed as SoundPool's priority argument. The
	 * returned sample id is not playable until load completion is reported.
	 */
	private Integer getNumMediaPlayer(int weizhi,String name) throws IOException{
		AssetFileDescriptor openFd = activity.getAssets().openFd(name+".mp3");
		int load = soundPool.load(openFd, weizhi);
		openFd.close();
		return load;
	}
	
	/**
	 * The player for 1712.mp3 is created and prepared once, then reused on later calls. Each call
	 * also vibrates for 200 ms.
	 */
	public void start(){
		if(mediaPlayer==null)
			try {
				mediaPlayer = new MediaPlayer();
				AssetFileDescriptor fd = activity.getAssets().openFd("1712.mp3");
				mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				fd.close();
				mediaPlayer.prepare();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		if(mediaPlayer!=null)
			mediaPlayer.start();
		//震动 
		if(vibrator!=null)
			vibrator.vibrate(200);
	}
	
	
	/**
	 * Same lazy setup for 2688.wav. This call also cancels any vibration that start began.
	 */
	public void startNo(){
		if(mediaPlayerNo==null)
			try {
				mediaPlayerNo = new MediaPlayer();
				AssetFileDescriptor fd = activity.getAssets().openFd("2688.wav");
				mediaPlayerNo.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				fd.close();
				mediaPlayerNo.prepare();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(mediaPlayerNo!=null)
				mediaPlayerNo.start();
			//取消震动
			if(vibrator!=null)
				vibrator.cancel();
	}
	
	/**
	 * The player is nulled after release, so the next startNo builds and prepares a new one from
	 * the asset.
	 */
	public void stopNo(){
		if(mediaPlayerNo!=null){
			mediaPlayerNo.stop();
			mediaPlayerNo.release();
		}
		mediaPlayerNo = null;
	}
}
