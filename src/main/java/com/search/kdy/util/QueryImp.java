package com.search.kdy.util;

/**
 * 描述： 点击查询，点击取消页面更改的接口
 */

public interface QueryImp {
    // 点击查询
    public void cOk();
    // 点击取消
    public void cNo();

}
