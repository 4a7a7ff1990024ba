/*
 * Wraps one speech recognizer behind the small BaiduImp callback interface. The constructor builds
 * the recognizer with a listener that logs every engine event and forwards some of them to the
 * BaiduImp. Final text has Chinese numerals turned into digits before it reaches onResult. Errors
 * get a readable message from getName, and volume percentages are reduced to four levels. start
 * posts a runnable that begins recognition, stop and onPause cancel it, and onDestroy releases the
 * engine.
 */
package com.baidu.aip.asrwakeup3.core;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.RecogResult;
import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.x;

public class BaiduUtils {
    private Context _this;
    private BaiduImp _imp;
    /**
     * Static, so each new BaiduUtils replaces the recognizer that every instance's start, stop and
     * onDestroy act on.
     */
    public static MyRecognizer myRecognizer;
    /**
     * Index i holds the numeral for the value i, so lookups need no offset; the loops start at 1,
     * so the empty entry at 0 is never used as a pattern.
     */
    private String[] numStr1 = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /**
     * Financial forms in the same index layout as numStr1; the two arrays are walked in parallel.
     */
    private String[] numStr2 = {"", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖", "拾"};

    public BaiduUtils(Context _this, BaiduImp _imp) {
        this._this = _this;
        this._imp = _imp;
        // The recognizer is created at construction time, so the Context must already be usable
        // here.
        init();
    }

    private void init() {
        myRecognizer = new MyRecognizer(_this, new IRecogListener() {
            @Override
            public void onAsrReady() {
                logMessage("onAsrReady ASR_START 输入事件调用后，引擎准备完毕");
                if (_imp != null) {
                    // Engine readiness is reported to the caller as the beginning of speech.
                    _imp.onBeginOfSpeech();
                }
            }

            @Override
            public void onAsrExit() {
                logMessage("onAsrExit");
                if (_imp != null) {
                    // The exit time is recorded before the caller is told that speech ended.
                    startTime = System.currentTimeMillis();
                    _imp.onEndOfSpeech();
                }
            }

            @Override
            public void onAsrBegin() {
                logMessage("onAsrBegin onAsrReady后检查到用户开始说话");
            }

            @Override
            public void onAsrEnd() {
                logMessage("onAsrEnd 检查到用户开始说话停止，或者ASR_STOP 输入事件调用后，");
            }

            @Override
            public void onAsrPartialResult(String[] results, RecogResult recogResult) {
                logMessage("onAsrPartialResult onAsrBegin 后 随着用户的说话，返回的临时结果 results:" + JSON.toJSONString(results) + "  recogResult:" + JSON.toJSONString(recogResult));
            }

            @Override
            public void onAsrFinalResult(String[] results, RecogResult recogResult) {
                logMessage("onAsrFinalResult 最终的识别结果 results:" + JSON.toJSONString(results) + "  recogResult:" + JSON.toJSONString(recogResult));
                // An empty or missing result array produces no onResult call at all.
                if (_imp != null && results != null && results.length > 0) {
                    // Only the last candidate in the array is used.
                    String result = results[results.length - 1];
                    // Replace Chinese numerals (plain and financial forms) with digits
                    result = replaceTens(result, numStr1);
                    result = replaceTens(result, numStr2);
                    // replaceAll treats each numeral as a regex, which works because every entry
                    // from 1 to 10 is a single plain character.
                    for (int i = 1; i <= 10; i++) {
                        String num1 = numStr1[i];
                        String num2 = numStr2[i];
                        result = result.replaceAll(num1, String.valueOf(i));
                        result = result.replaceAll(num2, String.valueOf(i));
                    }
                    logMessage("识别返回页面结果:" + result);
                    _imp.onResult(result);
                }

            }

            @Override
            public void onAsrFinish(RecogResult recogResult) {
                logMessage("onAsrFinish recogResult:" + JSON.toJSONString(recogResult));
            }

            @Override
            public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult) {
                logMessage("onAsrFinishError  errorCode:" + errorCode + "  subErrorCode:" + subErrorCode + "  descMessage:" + descMessage + " recogResult:" + JSON.toJSONString(recogResult));

                if (_imp != null) {
                    if (errorCode == 2 && subErrorCode == 2100) {
                        descMessage = "没有网络,请检查网络";
                    }

                    // The sub code is turned into a string for the lookup; unknown codes keep the
                    // message built so far.
                    descMessage = getName(subErrorCode + "", descMessage);
                    // Both codes reach the caller joined by a comma, for example "2,2100".
                    _imp.onError(errorCode + "," + subErrorCode, descMessage);
                }
            }

            @Override
            public void onAsrLongFinish() {
                logMessage("onAsrLongFinish");
            }

            @Override
            public void onAsrVolume(int volumePercent, int volume) {
                logMessage("onAsrVolume  :" + volumePercent + "  volume:" + volume);
                if (_imp != null) {
                    // Map the volume percentage to a level from 0 to 3
                    int vl = 0;
                    // Buckets: 0 to 20 gives 0, 21 to 35 gives 1, 36 to 60 gives 2, and anything
                    // above gives 3; for example, 50 maps to level 2.
                    if (volumePercent <= 20) {
                        vl = 0;
                    } else if (volumePercent <= 35) {
                        vl = 1;
                    } else if (volumePercent <= 60) {
                        vl = 2;
                    } else {
                        vl = 3;
                    }
                    _imp.onVolumeChanged(vl);
                }
            }

            @Override
            public void onAsrAudio(byte[] data, int offset, int length) {
                logMessage("onAsrAudio  offset:" + offset + "  length:" + length);
            }

            @Override
            public void onAsrOnlineNluResult(String nluResult) {
                logMessage("onAsrOnlineNluResult:" + nluResult);
            }

            @Override
            public void onOfflineLoaded() {
                logMessage("onOfflineLoaded");
            }

            @Override
            public void onOfflineUnLoaded() {
                logMessage("onOfflineUnLoaded");
            }
        });

    }

    long startTime = 0;
    private Runnable biduUtils = new Runnable() {
        @Override
        public void run() {
            long endTime = System.currentTimeMillis();
            long dTime = endTime - startTime;
            myStart();
        }
    };

    public void start() {
        // Removing any pending run before posting means several quick start calls leave at most
        // one queued start.
        x.task().removeCallbacks(biduUtils);
        x.task().post(biduUtils);
    }

    /**
     * Failures are printed and swallowed, so callers get no signal that starting failed.
     */
    private void myStart() {
        try {
            // LinkedHashMap keeps the parameters in insertion order when they are handed to the
            // recognizer.
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("accept-audio-volume", true);
            params.put("vad.endpoint-timeout", 1);
            myRecognizer.start(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            // Same call as onPause; both cancel the current recognition without releasing the
            // engine.
            myRecognizer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        try {
            myRecognizer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        try {
            // Releases the engine held in the shared static field, which affects every BaiduUtils
            // instance.
            myRecognizer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Turns compound numerals built around the ten sign (such as twenty or eleven) into digits
    private String replaceTens(String text, String[] nums) {
        // Concatenating the numerals for 1 to 9 lets indexOf return value minus one, so "三" at
        // index 2 means 3.
        String digits = "";
        for (int i = 1; i <= 9; i++) {
            digits += nums[i];
        }
        // Matches an optional digit numeral, the ten sign, and an optional digit numeral; the
        // character classes keep each side to at most one character.
        Matcher m = Pattern.compile("([" + digits + "]?)" + nums[10] + "([" + digits + "]?)").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // A missing tens digit counts as 1, so "十五" gives 15; a missing units digit counts as
            // 0, so "三十" gives 30.
            int tens = m.group(1).isEmpty() ? 1 : digits.indexOf(m.group(1)) + 1;
            int units = m.group(2).isEmpty() ? 0 : digits.indexOf(m.group(2)) + 1;
            // The replacement is only decimal digits, so appendReplacement sees no group
            // references or escapes.
            m.appendReplacement(sb, String.valueOf(tens * 10 + units));
        }
        // appendTail copies the text after the last match, so input with no ten sign comes back
        // unchanged.
        m.appendTail(sb);
        return sb.toString();
    }

    private void logMessage(String message) {
        // Every event is logged at error level under the tag "baidu", including the frequent
        // volume and audio callbacks.
        Log.e("baidu", message);
    }

    // Translates a recognizer sub error code into a readable message; unknown codes keep Msg
    public String getName(String Code, String Msg) {
        String ErrorName = Msg;
        // Switching on a String compares by equals; the listener always passes a non-null string
        // built from the int sub code.
        switch (Code) {
            case "1000":
                ErrorName = "DNS连接超时";
                break;
            case "1001":
                ErrorName = "网络连接超时";
                break;
            case "1002":
                ErrorName = "网络读取超时";
                break;
            case "1003":
                ErrorName = "上行网络连接超时";
                break;
            case "1004":
                ErrorName = "上行网络读取超时";
                break;
            case "1005":
                ErrorName = "下行网络连接超时";
                break;
            case "1006":
                ErrorName = "下行网络读取超时";
                break;
            case "2000":
                ErrorName = "网络连接失败";
                break;
            case "2001":
                ErrorName = "网络读取失败";
                break;
            case "2002":
                ErrorName = "上行网络连接失败";
                break;
            case "2003":
                ErrorName = "上行网络读取失败";
                break;
            case "2004":
                ErrorName = "下行网络连接失败";
                break;
            case "2005":
                ErrorName = "下行网络读取失败";
                break;
            case "2006":
                ErrorName = "下行数据异常";
                break;
            case "2100":
                ErrorName = "本地网络不可用";
                break;
            case "3001":
                ErrorName = "录音机打开失败";
                break;
            case "3002":
                ErrorName = "录音机参数错误";
                break;
            case "3003":
                ErrorName = "录音机不可用";
                break;
            case "3006":
                ErrorName = "录音机读取失败";
                break;
            case "3007":
                ErrorName = "录音机关闭失败";
                break;
            case "3008":
                ErrorName = "文件打开失败";
                break;
            case "3009":
                ErrorName = "文件读取失败";
                break;
            case "3010":
                ErrorName = "文件关闭失败";
                break;
            case "3100":
                ErrorName = "VAD异常，通常是VAD资源设置不正确";
                break;
            case "3101":
                ErrorName = "长时间未检测到人说话，请重新识别";
                break;
            case "3102":
                ErrorName = "检测到人说话，但语音过短";
                break;
            case "4001":
                ErrorName = "协议出错";
                break;
            case "4002":
                ErrorName = "协议出错";
                break;
            case "4003":
                ErrorName = "识别出错";
                break;
            case "4004":
                ErrorName = "鉴权错误 ，一般情况是pid appkey secretkey不正确";
                break;
            case "5001":
                ErrorName = "无法加载so库";
                break;
            case "5002":
                ErrorName = "识别参数有误";
                break;
            case "5003":
                ErrorName = "获取token失败";
                break;
            case "5004":
                ErrorName = "客户端DNS解析失败";
                break;
            case "5005":
                ErrorName = "无法加载so库";
                break;
            case "6001":
                ErrorName = "未开启长语音时，当输入语音超过60s时，会报此错误";
                break;
            case "7001":
                ErrorName = "没有匹配的识别结果。当检测到语音结束，或手动结束时，服务端收到的音频数据质量有问题，导致没有识别结果";
                break;
            case "8001":
                ErrorName = "识别引擎繁忙 。当识别正在进行时，再次启动识别，会报busy。";
                break;
            case "9001":
                ErrorName = "没有录音权限 通常是没有配置录音权限：android.permission.RECORD_AUDIO";
                break;
            case "10001":
                ErrorName = "离线引擎异常";
                break;
            case "10002":
                ErrorName = "没有授权文件";
                break;
            case "10003":
                ErrorName = "授权文件不可用";
                break;
            case "10004":
                ErrorName = "离线参数设置错误";
                break;
            case "10005":
                ErrorName = "引擎没有被初始化";
                break;
            case "10006":
                ErrorName = "模型文件不可用";
                break;
            case "10007":
                ErrorName = "语法文件不可用";
                break;
            case "10008":
                ErrorName = "引擎重置失败";
                break;
            case "10009":
                ErrorName = "引擎初始化失败";
                break;
            case "10010":
                ErrorName = "引擎释放失败";
                break;
            case "10011":
                ErrorName = "引擎不支持";
                break;
            case "10012":
                ErrorName = "离线引擎识别失败 。离线识别引擎只能识别grammar文件中约定好的固定的话术，即使支持的话术，识别率也不如在线。请确保说的话清晰，是grammar中文件定义的，测试成功一次后，可以保存录音，便于测试。";
                break;
            default:
                break;
        }
        return ErrorName;
    }

    /**
     * Each callback is invoked from the recognizer listener only when a non-null BaiduImp was
     * given to the constructor.
     */
    public interface BaiduImp {

        void onBeginOfSpeech();

        void onEndOfSpeech();

        /**
         * Receives the last final candidate with Chinese numerals already replaced by digits.
         */
        void onResult(String result);

        /**
         * errorCode is the engine code and sub code joined by a comma; errorMessage comes from
         * getName.
         */
        void onError(String errorCode, String errorMessage);

        /**
         * Receives a level from 0 to 3, not the raw percentage.
         */
        void onVolumeChanged(int volume);

    }
}
