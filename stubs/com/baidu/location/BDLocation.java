/*
 * Stand-in for Baidu location's com.baidu.location.BDLocation (served by no registry), written
 * from the app's callers: a fix that carries a city.
 */
package com.baidu.location;

public final class BDLocation {

	private final String city;

	BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
