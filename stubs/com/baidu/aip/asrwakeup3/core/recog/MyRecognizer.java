/*
 * Stand-in for Baidu speech's com.baidu.aip.asrwakeup3.core.recog.MyRecognizer (the SDK's demo
 * module, served by no registry), written from the app's callers. No microphone and no server: a
 * start "hears" the text the host handed to MyRecognizer.hear (once) and reports it through the
 * listener on the main looper in the SDK's order: ready, begin, volume, partial, end, final,
 * finish, exit. When nothing was handed over it reports ready, then after the SDK's silence wait
 * the error 3/3101 (no speech) and exit.
 */
package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import java.util.Map;

public class MyRecognizer {

	/** How long the SDK waits for speech before it gives up. */
	private static final long NO_SPEECH_MS = 5000;

	private static String heard;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final IRecogListener listener;

	public MyRecognizer(Context context, IRecogListener listener) {
		this.listener = listener;
	}

	/** The host speaks: the next start hears this text. */
	public static void hear(String text) {
		heard = text;
	}

	public void start(Map<String, Object> params) {
		final String text = heard;
		heard = null;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAsrReady();
			}
		});
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				RecogResult recogResult = new RecogResult();
				if (text == null) {
					listener.onAsrFinishError(3, 3101, "VAD detect no speech", recogResult);
				} else {
					String[] results = { text };
					listener.onAsrBegin();
					listener.onAsrVolume(50, 50);
					listener.onAsrPartialResult(results, recogResult);
					listener.onAsrEnd();
					listener.onAsrFinalResult(results, recogResult);
					listener.onAsrFinish(recogResult);
				}
				listener.onAsrExit();
			}
		}, text == null ? NO_SPEECH_MS : 0);
	}

	public void cancel() {
		handler.removeCallbacksAndMessages(null);
	}

	public void release() {
		cancel();
	}
}
