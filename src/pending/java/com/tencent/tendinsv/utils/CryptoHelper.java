/*
 * Helpers that prepare report data for upload: MD5 hex hashing, HMAC-SHA1 encoded as Base64
 * through Base64Utils, request signing, conversion of report lists into compact JSON arrays,
 * AES-CBC encryption and GZIP compression. getSign builds a sorted key/value string and feeds it
 * to hmacSha1. md5 and gzipCompress use ResponseJsonUtils.isBlank to reject empty input. The
 * methods keep no shared state. Most catch their failures, print them and return an empty string,
 * null or a skipped element rather than throwing.
 */
package com.tencent.tendinsv.utils;

import com.tencent.tendinsv.SdkConfig;
import com.tencent.tendinsv.tool.ReportEntry;
import com.tencent.tendinsv.tool.ReportSummary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

public class CryptoHelper {

    /**
     * md5 加密算法实现
     */
    public static String md5(String what) {
        // Blank input, including the text "null", gives "" rather than the digest of that text.
        // Otherwise the result is 32 lower-case hex characters.
        if (ResponseJsonUtils.isBlank(what)) {
            return "";
        }
        String str = "";
        try {
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently on platforms with different charsets.
            byte[] byteArray = MessageDigest.getInstance("MD5").digest(what.getBytes());
            for (byte aByteArray : byteArray) {
                int i2 = aByteArray & 0xFF;
                String hexString = Integer.toHexString(i2);
                // Integer.toHexString drops a leading zero, so byte 0x0A alone would give "a". The
                // padding keeps exactly two digits per byte.
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                str = str + hexString;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The key is the UTF-8 bytes of the second argument. The 20-byte HMAC-SHA1 result encodes to
     * 28 Base64 characters: six full groups plus a two-byte tail ending in '='. That is too short
     * for encode to insert a space. Returns null if any step throws.
     */
    private static String hmacSha1(String stringSet, String orderToken) {
        String replaceAll = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(orderToken.getBytes("UTF-8"), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKey);
            byte[] doFinal = mac.doFinal(stringSet.getBytes("UTF-8"));
            replaceAll = Base64Utils.encode(doFinal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return replaceAll;
    }

    public static String getSign(Map<String, Object> param, String key) {
        // TreeSet orders keys in natural String order, so the signed text does not depend on the
        // map's iteration order.
        final Set<String> keySet = new TreeSet<String>(param.keySet());
        StringBuilder stringSet = new StringBuilder();
        for (String k : keySet) {
            // Key i7 is left out of the signed text. Every other key is appended directly before
            // its value with no separators, e.g. {b=2, a=1} becomes "a1b2", and a null value
            // appends "null".
            if (!"i7".equals(k)) {
                stringSet.append(k).append(param.get(k));
            }
        }
        if (SdkConfig.isDebug && SdkConfig.logEnabled) {
            NsvLogger.debug("ProcessNSVLogger", "getSign stringSet", stringSet.toString());
        }
        return hmacSha1(stringSet.toString(), key);
    }

    /**
     * Rows are written in a fixed 24-column order. The first report is written in full, and each
     * later one relative to it, with "@" meaning the same as row 0. An empty list throws at get(0)
     * before the loop.
     */
    public static JSONArray toRecordJsonArray(List<ReportEntry> reportList) {
        JSONArray jsonArray = new JSONArray();
        ReportEntry zeroReportEntry = reportList.get(0);
        for (int index = 0; index < reportList.size(); ++index) {
            ReportEntry entry = reportList.get(index);
            JSONArray entryArray = new JSONArray();
            try {
                if (index == 0) {
                    entryArray.put(entry.appId);
                    entryArray.put(entry.appName);
                    entryArray.put(entry.type);
                    entryArray.put(entry.version);
                    entryArray.put(entry.osName);
                    entryArray.put(entry.osVersion);
                    entryArray.put(entry.model);
                    entryArray.put(entry.brand);
                    entryArray.put(entry.network);
                    entryArray.put(entry.carrier);
                    entryArray.put(entry.ipAddress);
                    entryArray.put(entry.deviceId);
                    entryArray.put(entry.imei);
                    entryArray.put(entry.simState);
                    entryArray.put(entry.timestamp);
                    // In row 0, costTime, resultCode and status are written as strings. Later rows
                    // write costTime and resultCode as raw values, and status raw when it differs.
                    entryArray.put(String.valueOf(entry.costTime));
                    entryArray.put(String.valueOf(entry.resultCode));
                    entryArray.put(entry.sdkVersion);
                    entryArray.put(entry.packageName);
                    entryArray.put(entry.signature);
                    entryArray.put(entry.dataType);
                    entryArray.put(entry.extra);
                    entryArray.put(String.valueOf(entry.status));
                    entryArray.put(entry.message);
                } else {
                    // Text fields are compared with equals on the first report's value, so a null
                    // there throws. The catch below then drops this row and continues with the
                    // next one.
                    if (zeroReportEntry.appId.equals(entry.appId)) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.appId);
                    }
                    if (zeroReportEntry.appName.equals(entry.appName)) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.appName);
                    }
                    // type, simState, sdkVersion, dataType and status are compared with ==.
                    if (zeroReportEntry.type == entry.type) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.type);
                    }
                    // The columns for version, osName, osVersion and model are always "@" in later
                    // rows, whatever the entry holds.
                    entryArray.put("@");
                    entryArray.put("@");
                    entryArray.put("@");
                    entryArray.put("@");
                    if (zeroReportEntry.brand.equals(entry.brand)) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.brand);
                    }
                    if (zeroReportEntry.network.equals(entry.network)) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.network);
                    }
                    if (zeroReportEntry.carrier.equals(entry.carrier)) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.carrier);
                    }
                    if (zeroReportEntry.ipAddress.equals(entry.ipAddress)) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.ipAddress);
                    }
                    if (zeroReportEntry.deviceId.equals(entry.deviceId)) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.deviceId);
                    }
                    if (zeroReportEntry.imei.equals(entry.imei)) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.imei);
                    }
                    if (zeroReportEntry.simState == entry.simState) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.simState);
                    }
                    // timestamp, costTime and resultCode are never replaced by "@".
                    entryArray.put(entry.timestamp);
                    entryArray.put(entry.costTime);
                    entryArray.put(entry.resultCode);
                    if (zeroReportEntry.sdkVersion == entry.sdkVersion) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.sdkVersion);
                    }
                    if (zeroReportEntry.packageName.equals(entry.packageName)) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.packageName);
                    }
                    if (zeroReportEntry.signature.equals(entry.signature)) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.signature);
                    }
                    if (zeroReportEntry.dataType == entry.dataType) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.dataType);
                    }
                    if (zeroReportEntry.extra.equals(entry.extra)) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.extra);
                    }
                    if (zeroReportEntry.status == entry.status) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.status);
                    }
                    if (zeroReportEntry.message.equals(entry.message)) {
                        entryArray.put("@");
                    } else {
                        entryArray.put(entry.message);
                    }
                }
                // The put happens inside the try, so a row that fails part-way is left out
                // entirely rather than added half-filled.
                jsonArray.put(entryArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Key and IV are the strings' default-charset bytes. AES accepts 16, 24 or 32 key bytes and
     * CBC needs a 16-byte IV; otherwise init throws and null is returned. PKCS5 padding rounds up
     * to whole 16-byte blocks: 20 bytes give 32, and 16 bytes also give 32 because a full padding
     * block is added.
     */
    public static byte[] aesEncrypt(byte[] input, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encValue = cipher.doFinal(input);
            return encValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each summary becomes a nine-value row in the fixed order below. An empty list yields an
     * empty array.
     */
    public static JSONArray toSummaryJsonArray(List<ReportSummary> forwardList) {
        JSONArray jsonArray = new JSONArray();
        for (int index = 0; index < forwardList.size(); ++index) {
            ReportSummary summary = forwardList.get(index);
            JSONArray array = new JSONArray();
            try {
                array.put(summary.sessionId);
                array.put(summary.startTime);
                array.put(summary.endTime);
                array.put(summary.count);
                array.put(summary.successCount);
                array.put(summary.failCount);
                array.put(summary.duration);
                array.put(summary.type);
                array.put(summary.message);
                jsonArray.put(array);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Blank input returns null. Otherwise the UTF-8 bytes are gzipped into memory.
     */
    public static byte[] gzipCompress(String input) {
        if (ResponseJsonUtils.isBlank(input)) {
            return null;
        }

        GZIPOutputStream gzip = null;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            gzip.write(input.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the GZIP stream writes the remaining compressed data and trailer into out.
            // This is why the bytes are read only after this finally block.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Flushing and closing a ByteArrayOutputStream does not change the array already
            // returned.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
