package com.search.kdy.bean;

import java.io.Serializable;

/*
 * 基础bean类
 * */
public class BaseBean2 implements Serializable{
	
}
