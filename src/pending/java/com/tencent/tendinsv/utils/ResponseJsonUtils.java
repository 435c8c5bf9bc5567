/*
 * Builds the JSON result strings the SDK returns and pulls messages out of JSON text, plus small
 * string checks and a sampling test. The error builders share the keys innerCode, innerDesc and
 * message. buildErrorJsonWithContext also reads the number, telecom and protocol values from
 * SdkConfig and stores the telecom value through SpHelper. isBlank is the emptiness test
 * CryptoHelper uses, and extractMessage relies on it to decide whether a parsed message is usable.
 */
package com.tencent.tendinsv.utils;

import android.content.Context;

import com.tencent.tendinsv.SdkConfig;

import java.util.Random;

import org.json.JSONObject;

public class ResponseJsonUtils {

    /**
     * 返回指定格式Json字符串
     */
    public static String buildErrorJson(int ret, String code, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("innerCode", ret);
            jsonObject.put("innerDesc", code);
            jsonObject.put("message", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 返回指定格式Json字符串
     */
    public static String buildErrorJsonWithContext(int ret, String code, String msg, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("innerCode", ret);
            jsonObject.put("innerDesc", code);
            jsonObject.put("message", msg);
            // The SdkConfig values are read at call time. The telecom value is saved under key
            // "telecom" only if every earlier put succeeded.
            jsonObject.put("number", SdkConfig.phoneNumber);
            jsonObject.put("telecom", SdkConfig.telecom);
            jsonObject.put("protocolName", SdkConfig.protocolName);
            jsonObject.put("protocolUrl", SdkConfig.protocolUrl);
            SpHelper.saveValue(context, "telecom", SdkConfig.telecom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 返回指定格式Json字符串
     */
    public static String buildErrorJsonWithTelecom(int ret, String code, String msg, String telecom) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("innerCode", ret);
            jsonObject.put("innerDesc", code);
            jsonObject.put("message", msg);
            // number is always an empty string here, and the telecom value comes from the caller
            // instead of SdkConfig.
            jsonObject.put("number", "");
            jsonObject.put("telecom", telecom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String stringOf(Object value) {
        return stringOf(value, null);
    }

    /**
     * A null value maps to def, so the public overload returns null rather than the text "null".
     */
    private static String stringOf(Object value, String def) {
        if (value == null) {
            return def;
        }
        return String.valueOf(value);
    }

    /**
     * 返回指定格式Json字符串
     */
    public static String buildTicketJson(String ret, String ticket, String appId, String bizState, String randStr) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ret", ret);
            jsonObject.put("ticket", ticket);
            jsonObject.put("appid", appId);
            jsonObject.put("bizState", bizState);
            jsonObject.put("randstr", randStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 获取resultDesc
     */
    public static String getResultDesc(JSONObject sdkOutput) {
        try {
            if (sdkOutput != null) {
                // resultDesc takes priority over desc. With neither present, the whole object's
                // JSON text is returned, and a null object gives "".
                if (sdkOutput.has("resultDesc")) {
                    return sdkOutput.optString("resultDesc");
                } else if (sdkOutput.has("desc")) {
                    return sdkOutput.optString("desc");
                }
                return sdkOutput.toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return sdkOutput.toString();
        }
    }

    /**
     * 效验数据是否在范围内
     *
     * @param samplingRate 采样百分比
     */
    public static boolean randomHit(int samplingRate) {
        // nextInt(100) returns 0..99, so samplingRate 30 hits when ran is 0..29, about 30% of
        // calls. A rate of 0 or less never hits, and 100 or more always does.
        Random random = new Random();
        int ran = random.nextInt(100);
        NsvLogger.debug("ProcessNSVLogger", "ran number", ran);
        return ran < samplingRate;
    }

    /**
     * 判断是否为空
     */
    public static boolean isBlank(String value) {
        // Whitespace-only text and the literal "null" count as blank, e.g. "  " is blank here even
        // though isNotEmpty also returns true for it.
        if (value == null || "".equals(value) || value.trim().length() == 0 || "null".equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * 获取resultDesc
     */
    public static String getResultDescOrRaw(JSONObject sdkOutput) {
        try {
            // Same as getResultDesc, but without the desc fallback.
            if (sdkOutput != null) {
                if (sdkOutput.has("resultDesc")) {
                    return sdkOutput.optString("resultDesc");
                }
                return sdkOutput.toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return sdkOutput.toString();
        }
    }

    /**
     * 非空判断
     */
    public static boolean isNotEmpty(String o) {
        // Unlike isBlank, this does not trim, so whitespace-only text counts as not empty.
        if (o == null || "null".equals(o) || "".equals(o)) {
            return false;
        }
        return true;
    }

    /**
     * 获取错误信息
     */
    public static String getMsg(String logJson) {
        try {
            JSONObject json = new JSONObject(logJson);
            // A missing msg gives "" from optString. Text that is not JSON is returned unchanged.
            return json.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logJson;
    }

    /**
     * 获取错误信息
     */
    public static String extractMessage(String message) {
        try {
            // These two fixed success texts are returned without any attempt to parse them.
            if ("获取token成功".equals(message) || "本机认证成功".equals(message)) {
                return message;
            }
            JSONObject json = new JSONObject(message);
            String result = json.optString("message");
            // A missing, blank or "null" message field falls through to return the original text,
            // as does a parse failure.
            if (!isBlank(result)) {
                return result;
            }
        } catch (Exception e) {
            NsvLogger.error("ExceptionNSVTask", "getJsonMessage  Exception", e);
        }
        return message;
    }
}
