/*
 * Adapts ImgLoader to the image selector's ImageLoader interface and opens that selector with
 * shared title-bar colors, camera entry and storage path. imgRadio opens it for a single picture,
 * with optional cropping. imgMultiselect opens it for up to maxSize pictures. In both, reqCode is
 * handed to the selector unchanged.
 */
package com.lanvidor.kuaidiyu.digua.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.ui.view.imageselector.ImageConfig;
import com.lanvidor.kuaidiyu.digua.ui.view.imageselector.ImageLoader;
import com.lanvidor.kuaidiyu.digua.ui.view.imageselector.ImageSelector;

import java.util.ArrayList;

public class UpdateImageUtil implements ImageLoader {

	@Override
	public void displayImage(Context context, String path, ImageView imageView) {
		// The selector calls this for each thumbnail, and the photo placeholder is used for both
		// the loading and the failure state.
		ImgLoader.bind(imageView, path, R.drawable.imageselector_photo);
	}

	public static void imgRadio(Activity context, boolean isCrop, int reqCode) {
		ImageConfig.Builder builder = new ImageConfig.Builder(
				new UpdateImageUtil())
						.steepToolBarColor(context.getResources().getColor(R.color.bg_bar))
						.titleBgColor(context.getResources().getColor(R.color.bg_bar))
						.titleSubmitTextColor(context.getResources().getColor(R.color.white))
						.titleTextColor(context.getResources().getColor(R.color.white))
						.singleSelect()
						.showCamera()
						.filePath("/ImageSelector/Pictures")
						.requestCode(reqCode);

		// Crop is added only when asked, so by default the selector returns the picked image
		// without a crop step.
		if (isCrop) {
			builder.crop();
		}

		ImageSelector.open(context, builder.build());
	}

	public static void imgMultiselect(Activity context, int maxSize, int reqCode) {
		// A maxSize of zero or below opens nothing, and the caller gets no callback for reqCode.
		if (maxSize > 0) {
			ImageConfig imageConfig = new ImageConfig.Builder( new UpdateImageUtil())
					.steepToolBarColor(context.getResources().getColor(R.color.bg_bar))
					.titleBgColor(context.getResources().getColor(R.color.bg_bar))
					.titleSubmitTextColor(context.getResources().getColor(R.color.white))
					.titleTextColor(context.getResources().getColor(R.color.white))
					.mutiSelect()
					.mutiSelectMaxSize(maxSize)
					.showCamera()
					.pathList(new ArrayList<>())
					.filePath("/ImageSelector/Pictures")
					.requestCode(reqCode).build();

			ImageSelector.open(context, imageConfig);
		}
	}
}
