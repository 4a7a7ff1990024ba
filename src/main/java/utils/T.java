package utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司; callers on a background thread (upload tasks, camera threads) get it shown on the main thread.
 */
public class T {

	public static void showShort(final Context context, final String msg) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showShort(context, msg);
				}
			});
			return;
		}
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(final Context context, final String msg) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showLong(context, msg);
				}
			});
			return;
		}
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
