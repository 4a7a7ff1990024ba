/*
 * Plays sound cues from the app's assets: single-digit clips through a shared SoundPool, plus two
 * clips through MediaPlayer. The first newInstance call creates the only instance and keeps that
 * first Activity; later calls return it whatever Activity they pass. The constructor preloads the
 * ten digit clips, and startNum posts playback to the UI thread, loading a clip on demand if its
 * slot is still empty. start plays one clip and vibrates for 200 ms. startNo plays another and
 * cancels vibration, and stopNo releases that player.
 */
package utils;

import android.app.Activity;
import android.app.Service;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

public class MusicUtils {
	private SoundPool soundPool;
	private Activity _this;
	private static  MusicUtils musicUtils;
	/**
	 * Sound IDs for digits 0 to 9 returned by SoundPool.load. A null or 0 entry means not loaded,
	 * and a failed load stores 0, so that digit is tried again on its next play.
	 */
	private Integer[] num = new Integer[10]; 
	private MusicUtils(Activity _this){
		this._this = _this;
		vibrator = (Vibrator) _this
				.getSystemService(Service.VIBRATOR_SERVICE);
		if(soundPool==null)
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		// Each digit's exception is swallowed, so one missing clip does not stop the others from
		// loading.
		for(int i=0; i<10; i++){
			try{
				Integer n = num[i];
				if(n == null || n==0)
				{
					n = getNumMediaPlayer(i);
					num[i] = n;
				}
			}catch (Exception e) {
			}
		}
	}
	public static MusicUtils newInstance(Activity _this){
		if(musicUtils == null){
			musicUtils = new MusicUtils(_this);
		} 
		return musicUtils;
	}
	
	public void startNum(final String str){
		_this.runOnUiThread(new MyNumRunnable(str));
	}
	 
	class MyNumRunnable implements Runnable{ 
		String numStr;
		public MyNumRunnable(String numStr){
			this.numStr = numStr;
		}
		@Override
		public void run() {
			try{
				// Only one-character strings play: "7" plays digit 7 and "12" is ignored. A
				// non-digit such as "a" throws NumberFormatException, which is caught and printed.
				if(numStr.length()==1){
					int i = Integer.parseInt(numStr);
					if(soundPool==null)
						soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
					Integer n = num[i];
					if(n == null || n==0)
					{
						n = getNumMediaPlayer(i);
						num[i] = n;
					}
					if(n!=null)
						soundPool.play(n, (float) 1.0, (float) 1.0, 1, 0, 1);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	 
	private Integer getNumMediaPlayer(int i){
		int streamID = 0;
		Integer n = 0;
		try {
			AssetManager am = _this.getAssets();
			// Digit i reads its asset by index; for example, i = 3 opens 0123456789/3.wav.
			AssetFileDescriptor afd = am.openFd("0123456789/" + i + ".wav");
			n = soundPool.load(afd, 1);
			afd.close();
			streamID = n;
			System.out.println("加载音频文件  i:"+i+"  loadId:"+streamID);
		} catch (Exception e) {
			e.printStackTrace();
		}  
		
		// Returns 0 when opening or loading fails, which callers treat as not loaded.
		return streamID;
	}
	 
	private Vibrator vibrator;  
	private MediaPlayer mediaPlayer; //播放音频
	private MediaPlayer mediaPlayerNo; //播放音频
	public void start() {
		if (mediaPlayer == null) {
			try {
				mediaPlayer = new MediaPlayer();
				AssetManager am = _this.getAssets();
				AssetFileDescriptor afd = am.openFd("1712.mp3");
				mediaPlayer.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				mediaPlayer.prepare(); 
			} catch (Exception e) {
				e.printStackTrace(); 
			}
		} 
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrator != null) { 
			vibrator.vibrate(200); 
		}
	}  
	
	public void startNo() {
		if (mediaPlayerNo == null) {
			try {
				mediaPlayerNo = new MediaPlayer();
				AssetManager am = _this.getAssets();
				AssetFileDescriptor afd = am.openFd("2688.wav");
				mediaPlayerNo.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				mediaPlayerNo.prepare(); 
			} catch (Exception e) {
				e.printStackTrace(); 
			}
		} 
		if (mediaPlayerNo != null) {
			mediaPlayerNo.start();
		}
		if (vibrator != null) { 
			vibrator.cancel(); 
		}
	}  

	public void stopNo() {
		if (mediaPlayerNo != null) {
			mediaPlayerNo.stop();
			mediaPlayerNo.release();
		}
		
		// Clearing the field makes the next startNo create and prepare a fresh player.
		mediaPlayerNo = null;
		
	}
}
