package com.miviNex.camera;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miviNex.activity.ScanOperationActivity;
import com.miviNex.general.CGlobal;

import java.util.List;

/**
 * Camera preview of the miviNex scan screen, the twin of CameraPreview2 (which serves dorveVel).
 * CameraPreview3 serves lanroLix by overriding isAvailable. The parent must be a RelativeLayout.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback, Camera.PreviewCallback
{
  protected Activity mActivity;
  private SurfaceHolder mHolder;
  private List<Camera.Size> mPreviewSizeList;
  private List<Camera.Size> mPictureSizeList;
  private Camera.Size mPreviewSize;
  private Camera.Size mPictureSize;
  public static Camera mCamera;
  private int mSurfaceChangedCallDepth = 0;
  private boolean mSurfaceConfiguring = false;
  public boolean bInitialized = false;
  public boolean bIsStateAutoFocusing = false;
  private Handler previewHandler;
  private int previewMessage;
  private int top = 0;

  public CameraPreview( Activity activity, int CameraId, LayoutMode mode )
  {
    super( activity );
    this.mActivity = activity;
    this.mHolder = getHolder();
    this.mHolder.addCallback( this );
    this.mHolder.setType( SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS );
    mCamera = Camera.open();
    Camera.Parameters cameraParams = mCamera.getParameters();
    this.mPreviewSizeList = cameraParams.getSupportedPreviewSizes();
    this.mPictureSizeList = cameraParams.getSupportedPictureSizes();
  }

  /**
   * Whether the activity takes frames now (its bIsAvailable).
   */
  protected boolean isAvailable()
  {
    return ( ( ScanOperationActivity )mActivity ).bIsAvailable;
  }

  public void surfaceCreated( SurfaceHolder holder )
  {
    try
    {
      mCamera.setPreviewDisplay( mHolder );
    }
    catch ( Exception err )
    {
      mCamera.release();
      mCamera = null;
    }
  }

  public void surfaceDestroyed( SurfaceHolder holder )
  {
    this.stop();
  }

  public void surfaceChanged( SurfaceHolder holder, int format, int width, int height )
  {
    try
    {
      // Same scan rectangle as CameraPreview2.
      int nRectLeft = ( width / 16 );
      int nRectWidth = ( width - ( nRectLeft ) * 2 );
      int nRectHeight = ( nRectWidth * 45 / 100 );
      top = ( nRectLeft * 3 );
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

  private void doSurfaceChanged( int width, int height )
  {
    try
    {
      mCamera.stopPreview();
      Camera.Parameters cameraParams = mCamera.getParameters();
      boolean isPortrait = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
      if ( !mSurfaceConfiguring )
      {
        mPreviewSize = determinePreviewSize( isPortrait, width, height );
        mPictureSize = determinePictureSize( mPreviewSize );
        mSurfaceConfiguring = adjustSurfaceLayoutSize( mPreviewSize, isPortrait, width, height );
        // The scan rectangle in preview-frame coordinates, turned by 90 degrees as shown.
        double wrate = ( double )mPreviewSize.width / ( double )CGlobal.g_screenSize.y;
        int left = ( int )( CGlobal.g_rectPreview.left * wrate );
        top = ( int )( top * wrate );
        int nRectHeight = ( mPreviewSize.height - ( left ) * 2 ) * 45 / 100;
        CGlobal.g_rectCrop = new Rect( left, top + ( left * 2 ), mPreviewSize.height - left, top + nRectHeight );
        // The resize calls surfaceChanged again, which configures the camera.
        if ( mSurfaceConfiguring && ( mSurfaceChangedCallDepth <= 1 ) )
        {
          mCamera.startPreview();
          mCamera.setOneShotPreviewCallback( this );
          return;
        }
      }
      configureCameraParameters( cameraParams );
      mSurfaceConfiguring = false;
      try
      {
        mCamera.startPreview();
        mCamera.setOneShotPreviewCallback( this );
      }
      catch ( Exception e )
      {
        // Drop the failed size and try another one.
        mPreviewSizeList.remove( mPreviewSize );
        mPreviewSize = null;
        if ( mPreviewSizeList.size() > 0 )
        {
          surfaceChanged( null, 0, width, height );
        } else
        {
          Toast.makeText( mActivity, "无法启动相机预览", Toast.LENGTH_LONG ).show();
        }
      }
    }
    catch ( Exception err )
    {
    }
  }

  /**
   * The supported size whose aspect ratio is closest to the request (the first one on ties).
   */
  private Camera.Size determinePreviewSize( boolean portrait, int reqWidth, int reqHeight )
  {
    float reqRatio = portrait ? ( ( float )reqHeight ) / reqWidth : ( ( float )reqWidth ) / reqHeight;
    return closest( mPreviewSizeList, reqRatio );
  }

  /**
   * The picture size equal to the preview size, else the one with the closest aspect ratio.
   */
  private Camera.Size determinePictureSize( Camera.Size previewSize )
  {
    for ( Camera.Size size : mPictureSizeList )
    {
      if ( size.equals( previewSize ) )
      {
        return size;
      }
    }
    return closest( mPictureSizeList, ( ( float )previewSize.width ) / previewSize.height );
  }

  private Camera.Size closest( List<Camera.Size> sizes, float reqRatio )
  {
    Camera.Size retSize = null;
    float deltaRatioMin = Float.MAX_VALUE;
    for ( Camera.Size size : sizes )
    {
      float deltaRatio = Math.abs( reqRatio - ( ( float )size.width ) / size.height );
      if ( deltaRatio < deltaRatioMin )
      {
        deltaRatioMin = deltaRatio;
        retSize = size;
      }
    }
    return retSize;
  }

  /**
   * Fits the preview into the available area; true when the view's size changed.
   */
  private boolean adjustSurfaceLayoutSize( Camera.Size previewSize, boolean portrait, int availableWidth, int availableHeight )
  {
    try
    {
      float tmpLayoutHeight = portrait ? previewSize.width : previewSize.height;
      float tmpLayoutWidth = portrait ? previewSize.height : previewSize.width;
      float fact = Math.min( availableHeight / tmpLayoutHeight, availableWidth / tmpLayoutWidth );
      RelativeLayout.LayoutParams layoutParams = ( RelativeLayout.LayoutParams )this.getLayoutParams();
      int layoutHeight = ( int )( tmpLayoutHeight * fact );
      int layoutWidth = ( int )( tmpLayoutWidth * fact );
      if ( ( layoutWidth != this.getWidth() ) || ( layoutHeight != this.getHeight() ) )
      {
        layoutParams.height = layoutHeight;
        layoutParams.width = layoutWidth;
        this.setLayoutParams( layoutParams ); // this will trigger another surfaceChanged invocation.
        return true;
      }
    }
    catch ( Exception err )
    {
    }
    return false;
  }

  private void configureCameraParameters( Camera.Parameters cameraParams )
  {
    try
    {
      mCamera.setDisplayOrientation( 90 );
      cameraParams.setPreviewSize( mPreviewSize.width, mPreviewSize.height );
      cameraParams.setPictureSize( mPictureSize.width, mPictureSize.height );
      cameraParams.setFocusMode( Camera.Parameters.FOCUS_MODE_AUTO );
      cameraParams.setZoom( 0 );
      cameraParams.setWhiteBalance( Camera.Parameters.WHITE_BALANCE_AUTO );
      mCamera.setParameters( cameraParams );
    }
    catch ( Exception err )
    {
    }
  }

  public void stop()
  {
    if ( mCamera != null )
    {
      mCamera.stopPreview();
      previewHandler = null;
      mCamera.release();
      mCamera = null;
    }
  }

  public void setOneShotPreviewCallback( Camera.PreviewCallback callback )
  {
    if ( null != mCamera )
    {
      mCamera.setOneShotPreviewCallback( callback );
    }
  }

  public void autoCameraFocuse()
  {
    CGlobal.g_bAutoFocused = false;
    bIsStateAutoFocusing = true;
    mCamera.autoFocus( this );
  }

  public void onAutoFocus( boolean success, Camera camera )
  {
    bIsStateAutoFocusing = false;
    if ( success )
    {
      CGlobal.g_bAutoFocused = true;
    }
  }

  /**
   * Hands one frame to the waiting handler (arg1 width, arg2 height, obj the NV21 data) while the
   * activity takes frames.
   */
  public void onPreviewFrame( byte[] frame, Camera camera )
  {
    if ( ( frame == null ) || ( camera == null ) || ( mCamera == null ) )
    {
      return;
    }
    Camera.Size size = mCamera.getParameters().getPreviewSize();
    if ( this.previewHandler != null && isAvailable() )
    {
      this.previewHandler.obtainMessage( this.previewMessage, size.width, size.height, frame ).sendToTarget();
      this.previewHandler = null;
    }
  }

  public void cancelAutoFocus()
  {
    if ( mCamera != null )
    {
      mCamera.cancelAutoFocus();
    }
  }

  public void requestPreviewFrame( Handler handler, int message )
  {
    if ( mCamera != null )
    {
      this.previewHandler = handler;
      this.previewMessage = message;
      mCamera.setOneShotPreviewCallback( this );
    }
  }

  public enum LayoutMode
  {
    FitToParent // Scale to the size that no side is larger than the parent
  }
}
