/*
 * Coordinates, on the thread that created it, a CameraPreview and a RecogThread decode worker for
 * com.miviNex.activity.ScanOperationActivity. Construction starts the worker and requests the
 * first frame, delivered to the worker's handler tagged recog_start. A recog_failed message
 * requests the next frame at once, while recog_succeeded passes the result to the activity, and a
 * further frame is requested only when restart_preview arrives. quitSynchronously stops the worker
 * and empties this handler's pending replies.
 */
package com.miviNex.handler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.mining.app.zxing.view.ViewfinderResultPointCallback;
import com.vellaVo.RecogResult;
import com.miviNex.activity.ScanOperationActivity;
import com.miviNex.camera.CameraPreview;

import java.util.Vector;

/**
 * This class handles all the messaging
 */
public final class ScanHandler extends Handler {

	private static final String TAG = ScanHandler.class.getSimpleName();

	/**
	 * The activity receives recognition results and is finished on return_scan_result.
	 */
	private final ScanOperationActivity mActivity;
	private final RecogThread decodeThread;
	public final CameraPreview mCameraPreview;
	private State state;

	public ScanHandler(ScanOperationActivity activity,
			CameraPreview cameraPreview, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		mActivity = activity;
		mCameraPreview = cameraPreview;

		decodeThread = new RecogThread(activity, decodeFormats, characterSet,
				new ViewfinderResultPointCallback(activity.getViewfinderView()));

		decodeThread.start();
		state = State.SUCCESS;
		// Start ourselves capturing previews and decoding.
		restartPreviewAndDecode();
	}
	@Override
	public void handleMessage(Message message) {
		Bitmap bmImage;
		switch (message.what) {
		//自动对焦消息
		case R.id.auto_focus:
			mCameraPreview.autoCameraFocuse();
			break;
		//识别失败
		case R.id.recog_failed:
			// We're decoding as fast as possible, so when one decode fails,
			// start another.
			state = State.PREVIEW;
			mCameraPreview.requestPreviewFrame(decodeThread.getHandler(),
					R.id.recog_start);
			break;

		case R.id.recog_succeeded:
			L.d("了解码成功消息");
			state = State.SUCCESS;
			bmImage = null;
			Bundle bundle = message.getData();
			RecogResult rrResultValue;
			// nclass 2: barcode result
			if (bundle.getInt("nclass") == 2) {
				Result result = (Result) message.obj;
				bmImage = bundle == null ? null : (Bitmap) bundle
						.getParcelable("phonenumber_bitmap");
				mActivity.returnRecogedData2(result, bmImage);
			} else {
				// Any nclass other than 2 is taken as a RecogResult; both branches read the
				// optional bitmap from the phonenumber_bitmap key.
				rrResultValue = (RecogResult) message.obj;
				bmImage = bundle == null ? null : (Bitmap) bundle
						.getParcelable("phonenumber_bitmap");
				mActivity.returnRecogedData(rrResultValue, bmImage);
			}
			break;

		// 有产品查询消息
		case R.id.launch_product_query:
			L.d("有产品查询消息");
			String url = (String) message.obj;
			// Opens the URL in obj with an app that handles ACTION_VIEW; the flag clears that
			// activity from this task when the task is reset.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			mActivity.startActivity(intent);
			break;

		// 有重启预览消息
		case R.id.restart_preview:
			L.d("有重启预览消息");
			restartPreviewAndDecode();
			break;

		//返回扫描结果消息
		case R.id.return_scan_result:
			L.d("返回扫描结果消息");
			// Returns the Intent in obj to the caller as RESULT_OK and closes the scan screen.
			mActivity.setResult(Activity.RESULT_OK, (Intent) message.obj);
			mActivity.finish();
			break;

		default:
			break;
		}
	}

	
	/**
	 * 
	 * 以同步的方法退出
	 */
	public void quitSynchronously() {
		state = State.DONE;
		//退出信息
		Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
		quit.sendToTarget();
		try {
			// join blocks the calling thread until the worker ends; an interrupt is ignored and
			// the wait simply stops early.
			decodeThread.join();
		} catch (InterruptedException ignored) {
		}

		// Drops replies and focus requests already queued, so none reach the activity after
		// shutdown.
		removeMessages(R.id.recog_succeeded);
		removeMessages(R.id.recog_failed);
		removeMessages(R.id.auto_focus);
	}

	private void restartPreviewAndDecode() {
		state = State.PREVIEW;
		mCameraPreview.requestPreviewFrame(decodeThread.getHandler(),
				R.id.recog_start);
	}

	// 状态类
	private enum State {
		PREVIEW, SUCCESS, DONE
	}

}
