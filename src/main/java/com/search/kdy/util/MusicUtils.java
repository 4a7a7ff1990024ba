/*
 * Plays sounds through one shared instance: asset clips with MediaPlayer, the default ringtone on
 * a loop, single digits through a SoundPool, and notifications through NotificationUtils.
 * newInstance keeps the Activity from its first call and uses it to open assets, until startnum
 * replaces it. Starting a clip releases the previous one on the same field, except startNo, which
 * does nothing while its player exists. stop ends the ringtone and start players, stopNo ends the
 * startNo player, and only the next startnum releases the startnum player.
 */
package com.search.kdy.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Vibrator;

import com.handmark.pulltorefresh.library.digua.utils.L;
import com.zalmevan.NotificationUtils;

import java.util.Random;

public class MusicUtils {

    private static MusicUtils soundUtils;
    private MediaPlayer mediaPlayer;
    private static MediaPlayer mediaPlayerSms;//短信
    private static MediaPlayer mediaPlayerNo;
    private MediaPlayer mediaPlayerNum;
    private SoundPool soundPool;
    private Activity activity;
    private Vibrator vibrator;
    /**
     * Caches SoundPool sound IDs, indexed by digit 0 to 9. A null or 0 entry means the sound is
     * not loaded.
     */
    private Integer[] num=new Integer[10];
    private  MusicUtils (Activity activity) {
        this.activity =activity;
    }
    /**
     * Later calls return the existing instance and ignore their Activity argument.
     */
    public  static  MusicUtils newInstance (Activity activity){
        if(soundUtils == null){
            soundUtils=new  MusicUtils(activity);
        }
        return  soundUtils;
    }

    /**
     * 播放音频文件
     */
    public void start (String fileNmae) {
        // Releasing first leaves only one clip on this field. If opening or preparing the asset
        // throws, the exception is only printed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
       if (mediaPlayer == null) {
            try {
                mediaPlayer = new MediaPlayer();
                AssetFileDescriptor afd = activity.getAssets().openFd(fileNmae);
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
    }
    public  static  Uri getDefaultRingtoneUri(Context ctx,int type){
        return   RingtoneManager.getActualDefaultRingtoneUri(ctx, type);
    }
    /*
	    * 获取设置的默认铃声
	    *
	    */
    public Ringtone getDefaultRingtone(Context ctx,int type){
        return RingtoneManager.getRingtone(ctx, RingtoneManager.getActualDefaultRingtoneUri(ctx, type));
    }
    /**
     * Loops the default ringtone of the given type, in place of one that still plays, until stop().
     * If the uri cannot be played, create returns null, and the resulting exception is caught.
     */
    public  static  void  PlayRingTone(Context ctx, int type){
        try {

            Uri uri = getDefaultRingtoneUri(ctx, type);
            if (mediaPlayerSms != null) {
                mediaPlayerSms.release();
            }
            mediaPlayerSms = MediaPlayer.create(ctx, uri);

            mediaPlayerSms.setLooping(true);
            mediaPlayerSms.start();
        }catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * 短信通知
     */
    public void startSms (String text) {
        try {

            // The notification ID comes from a Random seeded with the current time and lies
            // between 0 and Integer.MAX_VALUE - 1.
            Random rd=new Random(System.currentTimeMillis());
            int rando=rd.nextInt(Integer.MAX_VALUE);
            NotificationUtils.notify(rando, text, Utils.getTimeData(), activity);


        } catch (Exception e) {
            e.printStackTrace();

        }

    }
    /**
     * 播放结束
     */
    public void stop() {

        // Only the ringtone and start() players are stopped and released; the startNo and startnum
        // players are left alone.
        if (mediaPlayerSms != null) {
            mediaPlayerSms.stop();
            mediaPlayerSms.release();
        }
        mediaPlayerSms=null;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer=null;
    }
    /***
     * 播号码
     */
    public  void  startNum(String text ){
        // MyNumRunnable loads and plays the sound on the UI thread.
        activity.runOnUiThread(new MyNumRunnable(text));
    }
    class   MyNumRunnable implements  Runnable{
        String  numStr;
        public MyNumRunnable(String numStr) {
            this.numStr=numStr;
        }

        @Override
        public void run() {
            try {
                // Only a one-character string is played, and longer ones do nothing. A non-digit
                // throws NumberFormatException, which is caught. Example: "7" plays 7.wav and
                // loads it on first use.
                if (numStr.length() == 1) {
                    int i = Integer.parseInt(numStr);
                    if (soundPool==null) {
                        // The pool is created on first use and plays up to 10 streams at once.
                        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
                    }
                    Integer  n= num[i];
                    // A failed load caches 0, so the load is tried again the next time that digit
                    // is requested.
                    if(n==null||n==0){
                        n=getNumMediaPlayer(i);
                        num[i]=n;
                    }
                    if(n!=null){
                        soundPool.play(n, 1, 1, 1, 0, 1f);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }
    /**
     * Loads the asset named by the digit plus ".wav" and returns its SoundPool ID, or 0 if opening
     * or loading throws.
     */
    private  Integer getNumMediaPlayer(int i) {
        Integer   k=0;
        try {
            AssetFileDescriptor mAssetFileDescriptor = activity.getAssets().openFd(i+".wav");
            k = soundPool.load(mAssetFileDescriptor, 1);
            mAssetFileDescriptor.close();
            System.out.println("加载音频文件  i:"+i+"  loadId:"+k);
        } catch (Exception e) {
            e.printStackTrace();
            k = 0;
        }
        return   k;
    }


    public void startNo(){
        // While a player exists this does nothing, so the clip plays once for each stopNo and
        // startNo pair.
        if (mediaPlayerNo == null) {
            try {
                mediaPlayerNo = new MediaPlayer();
                AssetFileDescriptor afd = activity.getAssets().openFd("2688.wav");
                mediaPlayerNo.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayerNo.prepare();
                if (mediaPlayerNo != null) {
                    mediaPlayerNo.start();
                }
                if (vibrator != null) {
                    vibrator.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void stopNo(){
        if (mediaPlayerNo != null) {
            mediaPlayerNo.stop();
            mediaPlayerNo.release();
        }
        mediaPlayerNo=null;

    }
    /**
     * Stores the Activity used for all later asset reads. release runs in the finally block even
     * if stop throws, and a failure there is only logged before a new player is built for the
     * asset named by NumData.
     */
    public void startnum(Activity activity,String NumData) {
        try {

            this.activity=activity;
            if(mediaPlayerNum != null){
                try {
                    mediaPlayerNum.stop();
                } finally {
                    mediaPlayerNum.release();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
                L.w("暂停取消发生错误"+e.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        try {
            mediaPlayerNum = new MediaPlayer();
            AssetFileDescriptor afd = this.activity.getAssets().openFd(NumData);
            mediaPlayerNum.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayerNum.prepare();
            L.w("播报正常"+NumData);
            if(mediaPlayerNum!=null){
                mediaPlayerNum.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.w("播报发生错误"+e.toString());
        }
    }
}
