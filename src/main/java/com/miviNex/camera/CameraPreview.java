package com.miviNex.camera;

import android.app.Activity;

import com.miviNex.activity.ScanOperationActivity;

/**
 * Camera preview of the miviNex scan screen: CameraPreview2 (which serves dorveVel) for the miviNex activity type.
 * CameraPreview3 serves lanroLix.
 */
public class CameraPreview extends CameraPreview2
{
  public CameraPreview( Activity activity, int CameraId, LayoutMode mode )
  {
    super( activity, CameraId, mode );
  }

  @Override
  protected boolean isAvailable()
  {
    return ( ( ScanOperationActivity )mActivity ).bIsAvailable;
  }
}
