/*
 * Pairs an id with a display value for spinner options. toString returns only the value, so an
 * ArrayAdapter shows that text.
 */
package com.search.kdy.bean;

/*
 * 下拉框选项,显示value
 * */
public class SpinnerBean {
	private String id;
	private String value;

	public SpinnerBean(String id, String value) {
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}
}
