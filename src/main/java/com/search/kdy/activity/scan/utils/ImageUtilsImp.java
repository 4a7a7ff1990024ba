/*
 * Callback that receives the ScanBean list ImageUtils loads from the database.
 */
package com.search.kdy.activity.scan.utils;

import com.search.kdy.bean.ScanBean;

import java.util.List;

public interface ImageUtilsImp {

	/**
	 * 成功
	 */
	public void onSuccee(List<ScanBean> data);
}
