/*
 * Shows the live camera preview in a SurfaceView, picks preview and picture sizes that match the
 * view's aspect ratio, and resizes the view to fit its parent. The constructor opens the camera
 * and caches its supported sizes. surfaceCreated attaches the preview display. surfaceChanged
 * computes the on-screen scan rectangle into CGlobal, and doSurfaceChanged then chooses sizes,
 * lays out the view, maps that rectangle to preview-frame coordinates and starts the preview.
 * Callers get frames through requestPreviewFrame and focus results through requestAutoFocus, and
 * each registered handler gets at most one message before it is cleared. The camera lives in a
 * static field shared by every instance, and stop releases it.
 */
package com.miviNex.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.digua.utils.L;
import com.miviNex.general.CGlobal;
import com.dorveVel.activity.ScanOperationActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CameraPreview2 extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback, Camera.PreviewCallback
{
  /**
   * Gates the verbose logging of size lists and chosen sizes.
   */
  static private boolean DEBUGGING = true;
  private static final String LOG_TAG = "CameraPreviewSample";
  private static final String CAMERA_PARAM_ORIENTATION = "orientation";
  private static final String CAMERA_PARAM_LANDSCAPE = "landscape";
  private static final String CAMERA_PARAM_PORTRAIT = "portrait";
  protected Activity mActivity;
  private SurfaceHolder mHolder;
  protected List<Camera.Size> mPreviewSizeList;
  protected List<Camera.Size> mPictureSizeList;
  protected Camera.Size mPreviewSize;
  protected Camera.Size mPictureSize;
  /**
   * Static and public, so every instance and outside code share one camera; stop and a failed
   * surfaceCreated set it to null, and most methods check for null before use.
   */
  public static Camera mCamera;
  /**
   * Counts surfaceChanged calls in progress; the retry after a failed preview start re-enters
   * surfaceChanged, so nested calls see a depth above 1.
   */
  private int mSurfaceChangedCallDepth = 0;
  /**
   * -1 means no center was set; only then does adjustSurfaceLayoutSize leave the margins alone.
   */
  private int mCenterPosX = -1;
  private int mCenterPosY;
  private LayoutMode mLayoutMode;
  private int mCameraId;
  /**
   * True after adjustSurfaceLayoutSize resized the view, so the next doSurfaceChanged skips size
   * selection and goes straight to applying parameters.
   */
  protected boolean mSurfaceConfiguring = false;
  private boolean mbHasSurface;
  PreviewReadyCallback mPreviewReadyCallback = null;
  private static final long AUTOFOCUS_INTERVAL_MS = 1500L;
  public boolean bIsFocusSuccessed = false;
  public int nLayoutWidth = 0;
  public int nLayoutHeight = 0;
  public boolean bIsRecoging = true;
  public boolean bIsCameraReleased = false;
  public boolean bInitialized = false;
  public boolean bIsStateAutoFocusing = false;
  private Handler previewHandler;
  private int previewMessage;
  private Handler autofocusHandler;
  private int autofocusMessage;

  /**
   * Opens the camera with Camera.open() and caches the supported preview and picture size lists,
   * which the size pickers search and the start-failure path shrinks; the push-buffers surface
   * type is what older platform versions need for a camera preview surface.
   */
  public CameraPreview2( Activity activity, int CameraId, LayoutMode mode )
  {
    super( activity );
    this.mActivity = activity;
    this.mLayoutMode = mode;
    this.mHolder = getHolder();
    this.mHolder.addCallback( this );
    this.mHolder.setType( SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS );
    mCamera = null;
    mCamera = Camera.open();
    Camera.Parameters cameraParams = mCamera.getParameters();
    this.mPreviewSizeList = cameraParams.getSupportedPreviewSizes();
    this.mPictureSizeList = cameraParams.getSupportedPictureSizes();
    mbHasSurface = false;
    bIsCameraReleased = true;
  }

  /**
   * Whether the scan screen takes frames now (its bIsAvailable).
   */
  protected boolean isAvailable()
  {
    // Casts the hosting activity, so a host that is not a ScanOperationActivity throws
    // ClassCastException here.
    return ( ( ScanOperationActivity )mActivity ).bIsAvailable;
  }

  /**
   * On failure it releases the camera and nulls the shared field, so the null-checked methods
   * later do nothing.
   */
  public void surfaceCreated( SurfaceHolder holder )
  {
    try
    {
      mCamera.setPreviewDisplay( mHolder );
      if ( !mbHasSurface )
      {
        mbHasSurface = true;
      }
    }
    catch ( Exception err )
    {
      mCamera.release();
      mCamera = null;
      return;
    }
  }

  public void surfaceDestroyed( SurfaceHolder holder )
  {
    this.stop();
  }

  /**
   * Shared by surfaceChanged, which sets it in screen pixels, and doSurfaceChanged, which rescales
   * it in place to preview pixels.
   */
  int top = 0;

  /**
   * Builds the scan rectangle from the surface width. For width 1080: nRectLeft 67, nRectWidth
   * 946, nRectHeight 425, top 201, which gives Rect(67, 335, 1013, 626). The depth counter
   * brackets the work so that nested retries can be told apart. ViewfinderView's size wins when
   * both of its sides are nonzero, and exceptions are swallowed.
   */
  public void surfaceChanged( SurfaceHolder holder, int format, int width, int height )
  {
    try
    {
      int nRectLeft = (width / 16);
      int nRectWidth = (width - (nRectLeft) * 2);
      int nRectHeight = (nRectWidth * 45 / 100);
      top = (nRectLeft * 3);
      CGlobal.g_rectPreview = new Rect( nRectLeft, top + nRectLeft * 2, width - nRectLeft, top + nRectHeight );
      CGlobal.g_screenSize = new Point( width, height );
      mSurfaceChangedCallDepth++;

      if ( ViewfinderView.width != 0 && ViewfinderView.height != 0 )
      {
        doSurfaceChanged( ViewfinderView.width, ViewfinderView.height );
      } else
      {
        doSurfaceChanged( width, height );
      }

      mSurfaceChangedCallDepth--;
    }
    catch ( Exception err )
    {
    }
  }

  /**
   * Runs in two passes. The first picks sizes and resizes the view, and if the layout changed it
   * starts the preview and returns, waiting for the resize to bring another surfaceChanged. The
   * next pass finds mSurfaceConfiguring set and applies the camera parameters.
   */
  private void doSurfaceChanged( int width, int height )
  {
    try
    {
      mCamera.stopPreview();
      Camera.Parameters cameraParams = mCamera.getParameters();
      submitFocusAreaRect( cameraParams );
      boolean isPortrait = isPortrait();
      if ( !mSurfaceConfiguring )
      {
        Camera.Size previewSize = determinePreviewSize( isPortrait, width, height );
        Camera.Size pictureSize = determinePictureSize( previewSize );
        if ( DEBUGGING )
        {
          L.v( "Desired Preview Size - w: " + width + ", h: " + height );
        }
        mPreviewSize = previewSize;
        mPictureSize = pictureSize;
        mSurfaceConfiguring = adjustSurfaceLayoutSize( previewSize, isPortrait, width, height );
        // Map the on-screen scan rectangle to preview-frame coordinates
        double wrate = (double)mPreviewSize.width / (double)CGlobal.g_screenSize.y;
        // The preview width is divided by the screen height because in portrait the preview's long
        // side runs along the screen's height. For a 1280x720 preview on a 1080x1920 screen, wrate
        // is 0.667, left is 44, top is 134, nRectHeight is (720-88)*45/100 = 284, and the crop is
        // Rect(44, 222, 676, 418).
        int left = (int)(CGlobal.g_rectPreview.left * wrate);
        top = (int)(top * wrate);
        int nRectHeight = ( mPreviewSize.height - (left) * 2 ) * 45 / 100 ;
        CGlobal.g_rectCrop = new Rect( left, top + (left*2), mPreviewSize.height - left, top + nRectHeight);
        // will be called again,
        // when surface size is changed.
        if ( mSurfaceConfiguring && ( mSurfaceChangedCallDepth <= 1 ) )
        {
          mCamera.startPreview();
          mCamera.setOneShotPreviewCallback( this );
          return;
        }
      }
      configureCameraParameters( cameraParams, isPortrait );
      // Cleared before starting, so a retry through surfaceChanged selects sizes again.
      mSurfaceConfiguring = false;
      try
      {
        mCamera.startPreview();
        mCamera.setOneShotPreviewCallback( this );
      }
      catch ( Exception e )
      {
        L.w( "Failed to start preview: " + e.getMessage() );
        // remove failed size
        mPreviewSizeList.remove( mPreviewSize );
        mPreviewSize = null;
        // try to find another
        if ( mPreviewSizeList.size() > 0 )
        {
          // yes, retry
          surfaceChanged( null, 0, width, height );
        } else
        {
          Toast.makeText( mActivity, "Can't start preview", Toast.LENGTH_LONG ).show();
          L.w( "Gave up starting preview" );
        }
      }
      // Reached only on the configuring pass, not on the early-return pass above.
      if ( null != mPreviewReadyCallback )
      {
        mPreviewReadyCallback.onPreviewReady();
      }
    }
    catch ( Exception err )
    {
    }
  }

  private void submitFocusAreaRect( Camera.Parameters cameraParameters )
  {
    try
    {
      // Devices that report zero focus areas get no focus-area parameters.
      if ( cameraParameters.getMaxNumFocusAreas() == 0 )
      {
        return;
      }
      Rect focusArea = CGlobal.g_rectPreview;
      // Submit focus area to camera
      ArrayList<android.hardware.Camera.Area> focusList = new ArrayList<android.hardware.Camera.Area>();
      if ( focusList.size() > 0 )
      {
        focusList.add( new android.hardware.Camera.Area( focusArea, 1000 ) );
        cameraParameters.setFocusMode( Camera.Parameters.FOCUS_MODE_AUTO );
        cameraParameters.setFocusAreas( focusList );
        mCamera.setParameters( cameraParameters );
      }
    }
    catch ( Exception err )
    {
    }
  }

  /**
   * Camera sizes are landscape, so in portrait the requested sides are swapped before the ratio is
   * compared. Strict less-than keeps the first size on ties. For a 1080x1920 portrait request the
   * ratio is 1.778, so 1280x720 (delta 0) beats 640x480 (delta 0.444). Returns null on an empty
   * list or an exception.
   */
  protected Camera.Size determinePreviewSize( boolean portrait, int reqWidth, int reqHeight )
  {
    Camera.Size retSize = null;
    try
    {
      int reqPreviewWidth;
      int reqPreviewHeight;
      if ( portrait )
      {
        reqPreviewWidth = reqHeight;
        reqPreviewHeight = reqWidth;
      } else
      {
        reqPreviewWidth = reqWidth;
        reqPreviewHeight = reqHeight;
      }
      if ( DEBUGGING )
      {
        L.v( "Listing all supported preview sizes" );
        for ( Camera.Size size : this.mPreviewSizeList )
        {
          L.v( "  w: " + size.width + ", h: " + size.height );
        }
        L.v( "Listing all supported picture sizes" );
        for ( Camera.Size size : this.mPictureSizeList )
        {
          L.v( "  w: " + size.width + ", h: " + size.height );
        }
      }
      float reqRatio = ( ( float )reqPreviewWidth ) / reqPreviewHeight;
      float curRatio;
      float deltaRatio;
      float deltaRatioMin = Float.MAX_VALUE;
      for ( Camera.Size size : this.mPreviewSizeList )
      {
        curRatio = ( ( float )size.width ) / size.height;
        deltaRatio = Math.abs( reqRatio - curRatio );
        if ( deltaRatio < deltaRatioMin )
        {
          deltaRatioMin = deltaRatio;
          retSize = size;
        }
      }
    }
    catch ( Exception e )
    {
      retSize = null;
    }
    return retSize;
  }

  /**
   * Uses an exact width-and-height match if there is one, else the picture size whose aspect ratio
   * is closest to the preview's. Returns null if the picture size list is empty.
   */
  protected Camera.Size determinePictureSize( Camera.Size previewSize )
  {
    Camera.Size retSize = null;
    for ( Camera.Size size : this.mPictureSizeList )
    {
      if ( size.equals( previewSize ) )
      {
        retSize = size;
        break;
      }
    }
    if ( null == retSize )
    {
      if ( DEBUGGING )
      {
        L.v( "Same picture size not found." );
      }
      float reqRatio = ( ( float )previewSize.width ) / previewSize.height;
      float curRatio, deltaRatio;
      float deltaRatioMin = Float.MAX_VALUE;
      for ( Camera.Size size : this.mPictureSizeList )
      {
        curRatio = ( ( float )size.width ) / size.height;
        deltaRatio = Math.abs( reqRatio - curRatio );
        if ( deltaRatio < deltaRatioMin )
        {
          deltaRatioMin = deltaRatio;
          retSize = size;
        }
      }
    }
    return retSize;
  }

  /**
   * Scales the rotated preview size to the available area. For a 720x1280 portrait layout in
   * 1080x1800, factH is 1.406 and factW is 1.5. FitToParent takes 1.406 and gives 1012x1800, while
   * NoBlank takes 1.5 and gives 1080x1920. Returns true only when the view's size actually
   * changes. A parent whose params are not RelativeLayout params throws, and the method returns
   * false.
   */
  protected boolean adjustSurfaceLayoutSize( Camera.Size previewSize, boolean portrait, int availableWidth, int availableHeight )
  {
    boolean bResult = false;
    try
    {
      float tmpLayoutHeight, tmpLayoutWidth;
      if ( portrait )
      {
        tmpLayoutHeight = previewSize.width;
        tmpLayoutWidth = previewSize.height;
      } else
      {
        tmpLayoutHeight = previewSize.height;
        tmpLayoutWidth = previewSize.width;
      }
      float factH, factW, fact;
      factH = availableHeight / tmpLayoutHeight;
      factW = availableWidth / tmpLayoutWidth;
      if ( this.mLayoutMode == LayoutMode.FitToParent )
      {
        // Select smaller factor, because the surface cannot be set to the size larger than display metrics.
        if ( factH < factW )
        {
          fact = factH;
        } else
        {
          fact = factW;
        }
      } else
      {
        if ( factH < factW )
        {
          fact = factW;
        } else
        {
          fact = factH;
        }
      }
      RelativeLayout.LayoutParams layoutParams = ( RelativeLayout.LayoutParams )this.getLayoutParams();
      int layoutHeight = ( int )( tmpLayoutHeight * fact );
      int layoutWidth = ( int )( tmpLayoutWidth * fact );
      if ( DEBUGGING )
      {
        L.v( "Preview Layout Size - w: " + layoutWidth + ", h: " + layoutHeight );
        L.v( "Scale factor: " + fact );
      }
      if ( ( layoutWidth != this.getWidth() ) || ( layoutHeight != this.getHeight() ) )
      {
        layoutParams.height = layoutHeight;
        layoutParams.width = layoutWidth;
        if ( this.mCenterPosX >= 0 )
        {
          // Centers the resized view on the point given to setCenterPosition.
          layoutParams.topMargin = this.mCenterPosY - ( layoutHeight / 2 );
          layoutParams.leftMargin = this.mCenterPosX - ( layoutWidth / 2 );
        }
        this.setLayoutParams( layoutParams ); // this will trigger another surfaceChanged invocation.
        bResult = true;
      }
      // The computed size is recorded even when the view already had it.
      nLayoutWidth = layoutWidth;
      nLayoutHeight = layoutHeight;
    }
    catch ( Exception err )
    {
      bResult = false;
    }
    return bResult;
  }

  public void setCenterPosition( int x, int y )
  {
    this.mCenterPosX = x;
    this.mCenterPosY = y;
  }

  protected void configureCameraParameters( Camera.Parameters cameraParams, boolean portrait )
  {
    try
    {
      // Before API 8 the orientation goes in the raw "orientation" parameter. Later versions
      // rotate the display instead.
      if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO )
      { // before 2.2
        if ( portrait )
        {
          cameraParams.set( CAMERA_PARAM_ORIENTATION, CAMERA_PARAM_PORTRAIT );
        } else
        {
          cameraParams.set( CAMERA_PARAM_ORIENTATION, CAMERA_PARAM_LANDSCAPE );
        }
      } else
      { // for 2.2 and later
        int angle;
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        switch ( display.getRotation() )
        {
          case Surface.ROTATION_0: // This is display orientation
            angle = 90; // This is camera orientation
            break;
          case Surface.ROTATION_90:
            angle = 0;
            break;
          case Surface.ROTATION_180:
            angle = 270;
            break;
          case Surface.ROTATION_270:
            angle = 180;
            break;
          default:
            angle = 90;
            break;
        }
        L.v( "angle: " + angle );
        this.mCamera.setDisplayOrientation( 90 );
      }
      cameraParams.setPreviewSize( this.mPreviewSize.width, this.mPreviewSize.height );
      cameraParams.setPictureSize( this.mPictureSize.width, this.mPictureSize.height );
      if ( DEBUGGING )
      {
        L.v( "Preview Actual Size - w: " + this.mPreviewSize.width + ", h: " + this.mPreviewSize.height );
        L.v( "Picture Actual Size - w: " + this.mPictureSize.width + ", h: " + this.mPictureSize.height );
      }

      // Focus mode, zoom and white balance go to the camera in a single setParameters call along
      // with the sizes.
      cameraParams.setFocusMode( Camera.Parameters.FOCUS_MODE_AUTO );
      cameraParams.getMaxZoom();
      cameraParams.getZoom();
      cameraParams.setZoom( 0 );
      cameraParams.setWhiteBalance( Camera.Parameters.WHITE_BALANCE_AUTO );
      this.mCamera.setParameters( cameraParams );
    }
    catch ( Exception err )
    {
      // If the full set fails, it retries with fresh parameters that carry only the two sizes, so
      // the preview size still takes effect.
      try
      {
        Camera.Parameters sizeParams = this.mCamera.getParameters();
        sizeParams.setPreviewSize( this.mPreviewSize.width, this.mPreviewSize.height );
        sizeParams.setPictureSize( this.mPictureSize.width, this.mPictureSize.height );
        this.mCamera.setParameters( sizeParams );
      }
      catch ( Exception e )
      {
      }
    }
  }

  /**
   * Stops the preview, clears both handlers and releases the shared camera, which must then be
   * opened again.
   */
  public void stop()
  {
    if ( mCamera != null )
    {
      stopPreview();
      this.mCamera.release();
      this.mCamera = null;
      mbHasSurface = false;
    }
  }

  /**
   * Unlike stop, this leaves the camera open and only stops the preview and clears the handlers.
   */
  public void stopCamera()
  {
    if ( mCamera != null )
    {
      stopPreview();
    }
  }

  public boolean isPortrait()
  {
    try
    {
      return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    catch ( Exception err )
    {
      return false;
    }
  }

  public void setOneShotPreviewCallback( Camera.PreviewCallback callback )
  {
    if ( null != mCamera )
    {
      mCamera.setOneShotPreviewCallback( callback );
    }
  }

  public void setPreviewCallback( Camera.PreviewCallback callback )
  {
    if ( null != mCamera )
    {
      mCamera.setPreviewCallback( callback );
    }
  }

  public Camera.Size getPreviewSize()
  {
    return this.mPreviewSize;
  }

  public void setOnPreviewReady( PreviewReadyCallback cb )
  {
    this.mPreviewReadyCallback = cb;
  }

  /**
   * Clearing both handlers means callbacks that arrive after the stop send no messages.
   */
  private void stopPreview()
  {
    if ( this.mCamera != null )
    {
      this.mCamera.stopPreview();
      this.setPreviewHandler( null, 0 );
      this.setAutofocusHandler( null, 0 );
    }
  }

  /**
   * Resets the shared focused flag and marks focusing in progress; onAutoFocus clears the mark.
   * This method does not check for a null camera.
   */
  public void autoCameraFocuse()
  {
    CGlobal.g_bAutoFocused = false;
    bIsStateAutoFocusing = true;
    mCamera.autoFocus( this );
  }

  /**
   * Sends success as the message object after a 1500 ms delay, then drops the handler so each
   * request yields one message.
   */
  public void onAutoFocus( boolean success, Camera camera )
  {
    bIsStateAutoFocusing = false;
    if ( success )
    {
      CGlobal.g_bAutoFocused = true;
    }
    if ( this.autofocusHandler != null )
    {
      Message message = this.autofocusHandler.obtainMessage( this.autofocusMessage, success );
      this.autofocusHandler.sendMessageDelayed( message, AUTOFOCUS_INTERVAL_MS );
      this.autofocusHandler = null;
    }
  }

  /**
   * The preview size is read from the camera parameters on each frame. If the activity cannot take
   * frames, the frame is dropped and the handler stays registered for the next one-shot callback.
   */
  public void onPreviewFrame( byte[] frame, Camera camera )
  {
    if ( ( frame == null ) || ( camera == null ) )
    {
      L.w( "frame is null! skipping" );
      return;
    }
    if ( mCamera == null )
    {
      return;
    }
    int nWidth = mCamera.getParameters().getPreviewSize().width;
    int nHeight = mCamera.getParameters().getPreviewSize().height;
    if ( this.previewHandler != null )
    {
      // Hand the frame to the waiting handler only once, when the activity can take it
      if ( isAvailable() )
      {
        // arg1 and arg2 carry the preview width and height, and obj carries the raw frame bytes.
        Message message = this.previewHandler.obtainMessage( this.previewMessage, nWidth, nHeight, frame );
        message.sendToTarget();
        this.previewHandler = null;
      }
    } else
    {
      L.d( "\u6709\u9884\u89c8\u56de\u8c03,\u4f46\u6ca1\u6709\u5904\u7406\u7a0b\u5e8f" );
    }
  }

  public void cancelAutoFocus()
  {
    if ( this.mCamera != null )
    {
      this.mCamera.cancelAutoFocus();
    }
  }

  void setPreviewHandler( Handler previewHandler, int previewMessage )
  {
    this.previewHandler = previewHandler;
    this.previewMessage = previewMessage;
  }

  void setAutofocusHandler( Handler autofocusHandler, int autofocusMessage )
  {
    this.autofocusHandler = autofocusHandler;
    this.autofocusMessage = autofocusMessage;
  }

  /**
   * The handler is registered before the one-shot callback is armed, so the frame finds it in
   * place.
   */
  public void requestPreviewFrame( Handler handler, int message )
  {
    if ( this.mCamera != null )
    {
      setPreviewHandler( handler, message );
      this.mCamera.setOneShotPreviewCallback( this );
    }
  }

  /**
   * The result comes back through onAutoFocus, which posts the delayed message.
   */
  public void requestAutoFocus( Handler handler, int message )
  {
    if ( this.mCamera != null )
    {
      setAutofocusHandler( handler, message );
      mCamera.autoFocus( this );
    }
  }

  /**
   * Invoked at the end of the configuring pass in doSurfaceChanged.
   */
  public static interface PreviewReadyCallback
  {
    void onPreviewReady();
  }

  public enum LayoutMode
  {
    FitToParent, // Scale to the size that no side is larger than the parent
    NoBlank
    // Scale to the size that no side is smaller than the parent
  }
}
