/*
 * Loads remote images into ImageViews through the xUtils image module, with each public overload
 * building its own ImageOptions for scale type, cropping, corner radius or circular shape. Every
 * overload first rejects a null view or an empty URL; the display overloads and the scale-type
 * bind then show errImg, while the first two bind overloads leave whatever the view already shows.
 * All overloads except the scale-type bind share getCommonCallback, which holds the loaded
 * drawable until onFinished and falls back to the error resource otherwise. The scale-type bind
 * only logs load events and sets no loading or failure drawable.
 */
package com.lanvidor.kuaidiyu.digua.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.digua.utils.L;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.common.util.LogUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import utils.StringUtil;

public class ImgLoader {

	public static void bind(ImageView imgView, String imgUrl, int errImg) {
		if (StringUtil.isNullOrEmpty(imgUrl) || imgView == null) {
			return;
		}
		L.e("=========>>>imgUrl=" + imgUrl);
		ImageOptions imageOptions = new ImageOptions.Builder()
				.setIgnoreGif(false).setImageScaleType(ImageView.ScaleType.CENTER_CROP).setFailureDrawableId(errImg)
				.setLoadingDrawableId(errImg).build();

		// The callback gets the view and errImg so that it can set the final image itself, rather
		// than relying only on the options' failure drawable.
		x.image().bind(imgView, imgUrl, imageOptions, getCommonCallback(imgView, errImg));
	}

	public static void bind(ImageView imgView, String imgUrl, boolean isCrop, int errImg) {
		if (StringUtil.isNullOrEmpty(imgUrl) || imgView == null) {
			return;
		}
		L.e("=========>>>imgUrl=" + imgUrl);
		// Same as the first overload, plus setCrop(isCrop), which lets the caller turn cropping on
		// or off.
		ImageOptions imageOptions = new ImageOptions.Builder()
				.setIgnoreGif(false).setImageScaleType(ImageView.ScaleType.CENTER_CROP).setFailureDrawableId(errImg)
				.setLoadingDrawableId(errImg).setCrop(isCrop).build();

		x.image().bind(imgView, imgUrl, imageOptions, getCommonCallback(imgView, errImg));
	}

	public static void bind(ImageView imgView, String imgUrl, ImageView.ScaleType scaleType, int errImg) {
		if (StringUtil.isNullOrEmpty(imgUrl) || imgView == null) {
			if (imgView != null) {
				imgView.setImageResource(errImg);
			}
			return;
		}
		ImageOptions imageOptions = new ImageOptions.Builder().setImageScaleType(scaleType)
				.setUseMemCache(true).setCircular(false)
				.build();

		// This callback only logs, so on error or cancel the view keeps what it showed before
		// unless the options supply a drawable.
		x.image().bind(imgView, imgUrl, imageOptions, new Callback.CommonCallback<Drawable>() {
			@Override
			public void onSuccess(Drawable drawable) {
				LogUtil.e("图片下载成功");
			}

			@Override
			public void onFinished() {
				LogUtil.e("图片下载完成");
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				LogUtil.e("图片下载出错，" + throwable.getMessage());
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
				LogUtil.e("图片下载取消");
			}
		});
	}

	public static void display(final ImageView imageView, String iconUrl, final int errImg, int radius) {
		if (StringUtil.isNullOrEmpty(iconUrl) || imageView == null) {
			if (imageView != null) {
				imageView.setImageResource(errImg);
			}
			return;
		}
		L.e("=========>>>imgUrl=" + iconUrl);
		// DensityUtil.dip2px turns the radius from dp into pixels, so on a screen with density 2.0
		// a radius of 8 becomes about 16 px.
		ImageOptions imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setRadius(DensityUtil.dip2px(radius))
				.setIgnoreGif(false)
				.setCrop(true)
				.setFailureDrawableId(errImg).setLoadingDrawableId(errImg).build();

		x.image().bind(imageView, iconUrl, imageOptions, getCommonCallback(imageView, errImg));
	}

	public static void display(ImageView imageView, String iconUrl, final int errImg, boolean isCircluar) {
		if (StringUtil.isNullOrEmpty(iconUrl) || imageView == null) {
			if (imageView != null) {
				imageView.setImageResource(errImg);
			}
			return;
		}
		L.e("=========>>>imgUrl=" + iconUrl);
		ImageOptions imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setCircular(isCircluar)
				.setCrop(true)
				.setFailureDrawableId(errImg).setLoadingDrawableId(errImg).build();

		x.image().bind(imageView, iconUrl, imageOptions, getCommonCallback(imageView, errImg));
	}

	private static Callback.CommonCallback<Drawable> getCommonCallback(final ImageView imageView, final int defImg) {
		return new Callback.CommonCallback<Drawable>() {

			// Set by onSuccess and read by onFinished. It stays null after an error or cancel, so
			// onFinished applies defImg again in those cases.
			private Drawable drawable;

			@Override
			public void onSuccess(Drawable drawable) {
				this.drawable = drawable;
			}

			@Override
			public void onFinished() {
				// The view is set here rather than in onSuccess, so one place decides between the
				// loaded drawable and the fallback.
				if (drawable != null) {
					imageView.setImageDrawable(drawable);
				} else {
					imageView.setImageResource(defImg);
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				imageView.setImageResource(defImg);
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
				imageView.setImageResource(defImg);
			}
		};
	}
}
