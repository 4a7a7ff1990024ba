package com.zalmevan;

/**
 * 同utils.ScreenUtils
 */
public class ScreenUtils extends utils.ScreenUtils {
}
