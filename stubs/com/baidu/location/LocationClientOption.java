/*
 * Stand-in for Baidu location's com.baidu.location.LocationClientOption (served by no registry),
 * written from the app's callers: only the address flag matters to the stand-in client (the city
 * comes with an address); mode, coordinates, direction and GPS change nothing here.
 */
package com.baidu.location;

public final class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	boolean needAddress;

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
	}

	public void setOpenGps(boolean openGps) {
	}
}
