/*
 * Stand-in for Baidu speech's com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener (the
 * SDK's demo module, served by no registry), written from the app's callers: the recognizer's
 * events.
 */
package com.baidu.aip.asrwakeup3.core.recog.listener;

import com.baidu.aip.asrwakeup3.core.recog.RecogResult;

public interface IRecogListener {

	void onAsrReady();

	void onAsrBegin();

	void onAsrEnd();

	void onAsrPartialResult(String[] results, RecogResult recogResult);

	void onAsrOnlineNluResult(String nluResult);

	void onAsrFinalResult(String[] results, RecogResult recogResult);

	void onAsrFinish(RecogResult recogResult);

	void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult);

	void onAsrLongFinish();

	void onAsrVolume(int volumePercent, int volume);

	void onAsrAudio(byte[] data, int offset, int length);

	void onAsrExit();

	void onOfflineLoaded();

	void onOfflineUnLoaded();
}
