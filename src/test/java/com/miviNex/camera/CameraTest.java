package com.miviNex.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.lanvidor.kuaidiyu.R;
import com.miviNex.general.CGlobal;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.server.AppTest;
import com.standin.ShadowVellaVo;

import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;

/**
 * Base of the scan screens' tests: a screen started from the Intent the app made, its camera
 * preview's surface made as the device does, and frames put before its camera.
 */
public abstract class CameraTest extends AppTest {
	/** The screen the home screen started for a result has ended with this result: the home screen gets it and resumes. */
	protected static void back(MainActivity main, Intent started, int resultCode) {
		shadowOf(main).receiveResult(started, resultCode, null);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		settle();
	}

	/** Starts the screen the intent names, then makes its preview's surface (surfaceChanged twice, as the resize repeats it). */
	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		SurfaceView preview = (SurfaceView) ((ViewGroup) a.findViewById(R.id.previewLayout)).getChildAt(0);
		SurfaceHolder holder = preview.getHolder();
		((SurfaceHolder.Callback) preview).surfaceCreated(holder);
		((SurfaceHolder.Callback) preview).surfaceChanged(holder, 0, 480, 800);
		((SurfaceHolder.Callback) preview).surfaceChanged(holder, 0, 480, 800);
		settle();
		return a;
	}

	/** A preview frame of the camera, white, with a Code 128 barcode of text (if any) inside the scan rectangle. */
	protected static byte[] frame(Camera camera, String barcode) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		int w = size.width, h = size.height;
		byte[] f = new byte[w * h * 3 / 2];
		Arrays.fill(f, (byte) 255);
		Arrays.fill(f, w * h, f.length, (byte) 128);
		if (barcode != null) {
			Rect r = CGlobal.g_rectCrop;
			BitMatrix m = new Code128Writer().encode(barcode, BarcodeFormat.CODE_128, r.width() - 8, r.height() / 2);
			for (int x = 0; x < m.getWidth(); x++) {
				for (int y = 0; y < m.getHeight(); y++) {
					if (m.get(x, y)) {
						// the frame is shown turned by 90 degrees: shown (x, y) is frame (y, h-1-x)
						f[(h - 1 - (r.left + 4 + x)) * w + r.top + r.height() / 4 + y] = 0;
					}
				}
			}
		}
		return f;
	}

	/** The shutter (拍照, which takes one press in 200 ms) takes the next frame, a busy scene. */
	protected static void shutter(Activity a, Camera camera) throws Exception {
		Thread.sleep(210);
		click(a, R.id.scan_bcak);
		byte[] scene = frame(camera, null);
		new Random(scene.length).nextBytes(scene);
		shadowOf(camera).invokePreviewCallback(scene);
		settle();
	}

	/** The adapter of the scan screen's list (my_listview). */
	protected static ListAdapter adapter(Activity scan) {
		return ((ListView) scan.findViewById(R.id.my_listview)).getAdapter();
	}

	/** Puts a phone number before the camera, inside the scan rectangle (null: none). */
	protected static void phone(String number) {
		ShadowVellaVo.scene = number;
		ShadowVellaVo.sceneRect = new Rect(CGlobal.g_rectCrop);
	}

	/** The camera hands a frame (with the barcode, if any) to its preview; waits until the screen has handled what was read. */
	protected static void show(Camera camera, String barcode) throws Exception {
		shadowOf(camera).invokePreviewCallback(frame(camera, barcode));
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		settle();
	}
}
