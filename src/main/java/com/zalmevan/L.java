package com.zalmevan;

/**
 * 同com.handmark.pulltorefresh.library.digua.utils.L
 */
public class L extends com.handmark.pulltorefresh.library.digua.utils.L {
}
