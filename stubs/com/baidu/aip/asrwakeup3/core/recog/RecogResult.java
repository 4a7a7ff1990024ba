/*
 * Stand-in for Baidu speech's com.baidu.aip.asrwakeup3.core.recog.RecogResult (the SDK's demo
 * module, served by no registry), written from the app's callers: they only log it.
 */
package com.baidu.aip.asrwakeup3.core.recog;

public class RecogResult {
}
