package com.miviNex.camera;

import android.app.Activity;

import com.lanroLix.activity.ScanOperationActivity;

/**
 * Camera preview of the lanroLix scan screen: CameraPreview for the lanroLix activity type.
 */
public class CameraPreview3 extends CameraPreview
{
  public CameraPreview3( Activity activity, int CameraId, LayoutMode mode )
  {
    super( activity, CameraId, mode );
  }

  @Override
  protected boolean isAvailable()
  {
    return ( ( ScanOperationActivity )mActivity ).bIsAvailable;
  }
}
