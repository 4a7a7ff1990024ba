/*
 * Posts a status-bar notification that opens MainActivity the same way the launcher does, using
 * the default sound and auto-cancel on tap. Newer platforms build it with Notification.Builder.
 * Older ones construct a legacy Notification and set its title, text and tap intent through a
 * reflective call to setLatestEventInfo. Both branches post under the given id, or 0x65 when none
 * is given.
 */
package com.zalmevan;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activitynew.MainActivity;

import java.lang.reflect.Method;

public class NotificationUtils {
	
	@SuppressLint("NewApi")
@SuppressWarnings({ "deprecation", "unused" })
	public static void notify(Integer id,String title,String content,Context mContext){
		// Posting again with the same id replaces the earlier notification instead of adding a
		// second one.
		if(id==null)
			id = 0x65;
		// The MAIN action, LAUNCHER category and RESET_TASK_IF_NEEDED flag make a tap bring the
		// app's task forward as a launcher start would.
		Intent updateIntent = new Intent(mContext, MainActivity.class);
		updateIntent.setAction(Intent.ACTION_MAIN);
		updateIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Request code 100 and flags 0 are the same on every call, so repeated calls resolve to
		// one PendingIntent identity.
		PendingIntent intent = PendingIntent.getActivity(mContext, 100, updateIntent, 0);
		
		
		// 0x10 is API level 16, so the builder branch runs on API 17 and above and older devices
		// take the legacy branch.
		if(android.os.Build.VERSION.SDK_INT>0x10){
			NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			
			Notification.Builder builder = new Notification.Builder(mContext.getApplicationContext());
			builder.setSmallIcon(R.drawable.kdy_i);
			builder.setTicker(title);
			builder.setContentTitle(title);
			builder.setContentText(content);
			builder.setWhen(System.currentTimeMillis());//发送的时间
			builder.setContentIntent(intent);
			
			
			Notification notification = builder.build();
			// These assignments overwrite any defaults and flags the builder set, leaving only the
			// default sound and auto-cancel.
			notification.defaults = Notification.DEFAULT_SOUND;	//使用默认提示音
			notification.flags = Notification.FLAG_AUTO_CANCEL;	//通知栏上点击此通知后自动清除此通知
			notificationManager.notify(id, notification);
		}else{
			NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.kdy_i, content,System.currentTimeMillis());
	        try { 
	            Class<? extends Notification> clazz = notification.getClass();
	            // If the reflective lookup or call fails, the error is printed and the
	            // notification is still posted with only its icon, ticker text and time.
	            Method m2 = clazz.getDeclaredMethod("setLatestEventInfo", new Class[] { Context.class, CharSequence.class, CharSequence.class ,PendingIntent.class}); 
	            m2.invoke(notification, new Object[] { mContext, title, content,intent }); 
	        } catch (Exception e) { 
	            e.printStackTrace(); 
	        }
	        notification.defaults = Notification.DEFAULT_SOUND;	//使用默认提示音
	        notification.flags = Notification.FLAG_AUTO_CANCEL;
	        notificationManager.notify(id, notification);
		}
	
	}
}
