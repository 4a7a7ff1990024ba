/*
 * Adds an int id column, marked as the table key, to every table bean that extends it.
 */
package com.search.kdy.bean;

import org.xutils.db.annotation.Column;

/*
 * 基础bean类,带本地表的自增id
 * */
public class BaseBean extends BaseBean2 {

	@Column(name = "id", isId = true)
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
