/*
 * Formats log calls into Android logcat output: each public entry builds a header from the
 * caller's stack frame plus a head string, then logFormatted picks plain or framed output from the
 * message and object types. JSON text, JSON objects, lists, maps, sets and Gson-serialisable
 * objects go to framed printers that draw top, middle and bottom border lines around "║ "-prefixed
 * lines. Every line finally passes through printChunked, which splits long text, and
 * printToLogcat, which maps the level string to an android.util.Log method.
 */
package com.syronix.common.logger;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 实际输出日志内容的类
 */
public class LogPrinter {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
    /**
     * The platform separator is used both to join output and, in the framed printers, to split it
     * back into lines, so text joined with a different separator stays on one line.
     */
    private static final String lineSeparator = System.getProperty("line.separator");

    /**
     * All three entries ask buildHeader for the stack-trace header, and buildHeader reads fixed
     * frame indices, so adding a wrapper layer between the caller and these methods changes which
     * frame is reported.
     */
    public static void logWithTag(String level, String tag, String headString, String msg){
        StringBuilder stringBuilder = buildHeader(headString, true);
        logInternal(level, tag, msg, null, stringBuilder);
    }

    public static void logWithTagAndObject(String level, String tag, String headString, String msg, Object obj){
        StringBuilder stringBuilder = buildHeader(headString, true);
        logInternal(level, tag, msg, obj, stringBuilder);
    }

    /**
     * The throwable travels as obj with a null msg, so logFormatted appends an empty message line
     * and then the stack trace from the Throwable branch, printed at the given level.
     */
    public static void logThrowable(String level, String tag, String headString, Throwable tr){
        StringBuilder stringBuilder = buildHeader(headString, true);
        logInternal(level, tag, null, tr, stringBuilder);
    }

    private static void logInternal(String level, String tag, String msg, Object obj, StringBuilder stringBuilder){
        logFormatted(level, tag, msg, obj, stringBuilder);
    }

    /**
     * 输出最终的日志
     * @param level 日志等级
     * @param tag 日志tag
     * @param msg 日志信息
     * @param obj 日志对象
     * @param stringBuilder 日志header加上接下来需要拼接的文本
     */
    private static void logFormatted(String level, String tag, String msg, Object obj, StringBuilder stringBuilder) {
        // The empty-string fallback goes to the framed printers, while the plain print at the end
        // of this method receives the tag argument itself.
        String thisTag = tag == null ? "" : tag;
        String thisMsg = "";
        // 最终输出使用的日志等级，解析出错时保持为 "e"
        String printLevel = "e";
        // 拼装消息内容
        if (TextUtils.isEmpty(msg) && obj == null) {
            thisMsg = "Log with null Object";
        } else if (!TextUtils.isEmpty(msg)) {
            // A msg that starts and ends with braces or brackets is pretty-printed and the method
            // returns, so any obj passed with it is never logged; for example msg "[1,2]" with obj
            // 5 prints only the framed array.
            try{
                int jsonType = getJsonType(msg);
                if (jsonType == 1) {
                    printJsonObject(level, thisTag, stringBuilder, new JSONObject(msg));
                    return;
                } else if (jsonType == 2) {
                    printJsonArray(level, thisTag, stringBuilder, new JSONArray(msg));
                    return;
                }
            } catch (JSONException e) {
                // Brace-wrapped text that fails to parse, such as "{a:}", is kept with the
                // parser's stack trace appended and forced to level "e", then continues down the
                // normal path.
                String errorInfo = android.util.Log.getStackTraceString(e);
                msg = msg + lineSeparator + errorInfo + lineSeparator;
                level = "e";
            }
            thisMsg = msg;
        }
        // When msg is empty but obj is set, thisMsg stays empty and only the separator follows the
        // header, so the object starts on the next line.
        stringBuilder.append(thisMsg).append(lineSeparator);
        // 拼装对象信息
        if (obj != null) {
            // 传入一般文本对象
            if (obj instanceof String) {
                // Strings are classified by their first and last characters only: "{bad" counts as
                // plain text, while "{bad}" is treated as an object, fails to parse and lands in
                // the catch with printLevel still "e".
                int jsonType = getJsonType(String.valueOf(obj));
                try {
                    if (jsonType == 0) {
                        stringBuilder.append(String.valueOf(obj));
                    } else if (jsonType == 1) {
                        printJsonObject(level, thisTag, stringBuilder, new JSONObject(String.valueOf(obj)));
                        return;
                    } else if (jsonType == 2) {
                        printJsonArray(level, thisTag, stringBuilder, new JSONArray(String.valueOf(obj)));
                        return;
                    }
                    // Reached only for plain text; the JSON cases return before this, and a parse
                    // failure skips it so the block is logged at "e".
                    printLevel = level;
                } catch (JSONException e) {
                    String errorInfo = android.util.Log.getStackTraceString(e);
                    stringBuilder.append(String.valueOf(obj) + lineSeparator + errorInfo + lineSeparator);
                }
                // 传入数字对象
            } else if(obj instanceof Integer
                    || obj instanceof Double
                    || obj instanceof Float
                    || obj instanceof Long
                    || obj instanceof Byte
                    || obj instanceof Boolean
                    || obj instanceof Short
                    || obj instanceof Character){
                // Boxed primitives, including Boolean and Character, are appended as their
                // String.valueOf text right after the message line.
                stringBuilder.append(String.valueOf(obj));
                printLevel = level;
                // 传入异常对象
            }else if (obj instanceof Throwable) {
                String errorInfo = android.util.Log.getStackTraceString(((Throwable)obj));
                stringBuilder.append(errorInfo);
                printLevel = level;
                // 传入其他集合对象
            }else if (obj instanceof List) {
                // Lists, JSON objects and JSON arrays take the framed path and return, so the
                // plain print at the end is skipped.
                printList(level, thisTag, stringBuilder, (List<?>) obj);
                return;
            } else if (obj instanceof JSONObject) {
                printJsonObject(level, thisTag, stringBuilder, (JSONObject) obj);
                return;
            } else if (obj instanceof JSONArray) {
                printJsonArray(level, thisTag, stringBuilder, (JSONArray) obj);
                return;
            } else if (obj instanceof Map || obj instanceof Set) {
                // Maps and sets are framed without serialisation: header and message go in one
                // chunk above the middle line, and the collection's toString goes below it.
                printBorder(level, thisTag, LineType.TOP);
                String msgE = "║ " + stringBuilder.toString();
                printChunked(level, thisTag, msgE);
                printBorder(level, thisTag, LineType.MIDDEL);
                msgE = "║ " + toDisplayString(obj);
                printChunked(level, thisTag, msgE);
                printBorder(level, thisTag, LineType.BOTTOM);
                return;
            } else {
                // Other objects first get their toString on a new line, then Gson, set to emit
                // null fields, tries to turn them into JSON; braces or brackets around the result
                // send it to the framed JSON printers, with the toString text kept in the header
                // part.
                stringBuilder.append(lineSeparator).append(obj.toString());
                Gson gson = new GsonBuilder().serializeNulls().create();
                String objString;
                try {
                    objString = gson.toJson(obj);
                } catch (RuntimeException | StackOverflowError e) {
                    objString = null;
                }
                if (!TextUtils.isEmpty(objString)) {
                    try {
                        if (objString.startsWith("{") && objString.endsWith("}")) {
                            printJsonObject(level, thisTag, stringBuilder, new JSONObject(objString));
                            return;
                        } else if (objString.startsWith("[") && objString.endsWith("]")){
                            printJsonArray(level, thisTag, stringBuilder, new JSONArray(objString));
                            return;
                        }
                        // Gson output that is neither object nor array, such as a bare number or
                        // quoted string, leaves only the toString text as the message.
                        printLevel = level;
                    } catch (JSONException e) {
                        // If brace-wrapped Gson output still fails to parse, the parser trace is
                        // appended and printLevel stays "e".
                        String errorInfo = android.util.Log.getStackTraceString(e);
                        stringBuilder.append(errorInfo);
                    }
                } else {
                    printLevel = level;
                }
            }

        } else {
            printLevel = level;
        }
        // Everything not framed is emitted here as one block, chunked when longer than 2000
        // characters.
        printChunked(printLevel, tag, stringBuilder.toString());
    }

    /**
     * 获取 jsonString 所属的Json类型
     * @param jsonString 待判断的字符串
     * @return 0: 不是Json；1: JsonObject；2：JsonArray
     */
    private static int getJsonType(String jsonString){
        // 0 also covers null and empty input; nothing is parsed here, so 1 or 2 only vouches for
        // the outer characters and callers still catch JSONException.
        if (TextUtils.isEmpty(jsonString)) return 0;
        if (jsonString.startsWith("{") && jsonString.endsWith("}")){
            return 1;
        } else if (jsonString.startsWith("[") && jsonString.endsWith("]")) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * 根据开关决定是否需要打印当前输出口log所在的文件信息
     * @param headString 日志头部文本
     * @param withStackTrace 是否附带调用位置信息
     * @return 拼好的日志头部
     */
    private static StringBuilder buildHeader(String headString, boolean withStackTrace){
        StringBuilder stringBuilder = new StringBuilder();
        if (withStackTrace){
            try {
                // Fixed indices into the current thread's stack pick the call site: start at frame
                // 5, move to 6 if that frame's file name contains "Log", then to 7 if the current
                // file name contains "Printer" and the trace has more than 7 frames; a frame 5
                // file without "Log" but with "Printer" jumps straight to 7.
                StackTraceElement[] trace = Thread.currentThread().getStackTrace();
                //获得文件名和方法名
                String simpleClassName = trace[5].getFileName();
                int idx = 5;
                if (simpleClassName.indexOf("Log") != -1){
                    idx = 6;
                    simpleClassName = trace[6].getFileName();
                }
                if (simpleClassName.indexOf("Printer") != -1 && trace.length > 7){
                    idx = 7;
                    simpleClassName = trace[7].getFileName();
                }
                String methodName = trace[idx].getMethodName();
                int lineNumber = trace[idx].getLineNumber();
                // The method name is capitalised for display, giving a header such as "[
                // (File.java:42)#Method ] head: ".
                methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
                stringBuilder.append("[ " + "(").append(simpleClassName).append(":").append(lineNumber).append(")#").append(methodName).append(" ] ");
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        stringBuilder.append(headString).append(": ");
        return stringBuilder;
    }


    /**
     * 拆分完整的日志字符串并打印
     * @param level 日志等级
     * @param tag 日志tag
     * @param msg 完整的日志字符串
     */
    private static void printChunked(String level, String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Text longer than 2000 characters is split into 2000-character pieces, each prefixed with
        // "long log = ", and at most 60 pieces print, so text past 120,000 characters is dropped;
        // 4,500 characters print as 2,000, 2,000 and 500.
        final int chunkSize = 2000;
        if (msg.length() > chunkSize) {
            int length = msg.length();
            int part = 60;
            int k = 0;
            while (k < length){
                if (part <= 0){
                    return;
                }
                part -= 1;
                String subMsg = "long log = ";
                if (length - k > chunkSize) {
                    subMsg = subMsg + msg.substring(k, k + chunkSize);
                    k += chunkSize;
                } else {
                    subMsg = subMsg + msg.substring(k, length);
                    k = length;
                }
                printToLogcat(level, tag, subMsg);
            }
            return;
        }
        printToLogcat(level, tag, msg);
    }

    /**
     * 根据不同等级打印具体日志
     * @param level 日志等级
     * @param tag 日志Tag
     * @param msg 日志内容
     */
    private static void printToLogcat(String level, String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // "v", "d", "i", "w" and "wtf" map to their Log methods; any other level, including "e",
        // goes to Log.e.
        switch (level) {
            case "v":
                android.util.Log.v(tag, msg);
                break;
            case "d":
                android.util.Log.d(tag, msg);
                break;
            case "i":
                android.util.Log.i(tag, msg);
                break;
            case "w":
                android.util.Log.w(tag, msg);
                break;
            case "wtf":
                android.util.Log.wtf(tag, msg);
                break;
            default:
                android.util.Log.e(tag, msg);
                break;
        }
    }

    /**
     * 打印集合对象
     * @param tag 日志tag
     * @param list 集合对象
     */
    private static void printList(String level, String tag, StringBuilder stringBuilder, List<?> list){
        // The top border prints before the list text is built; each element is rendered on its own
        // line as Gson JSON, falling back to String.valueOf when serialisation throws.
        printBorder(level, tag, LineType.TOP);
        if (list != null && list.size() > 0) {
            stringBuilder.append(lineSeparator).append("[");
            Gson gson = new GsonBuilder().serializeNulls().create();
            for (int i = 0; i < list.size(); i++) {
                // Only the first three elements are shown; a five-element list prints three and
                // then a note that 2 remain.
                if (i >= 3) {
                    stringBuilder.append(lineSeparator).append("  ......(最多显示3条，剩余"+(list.size()-i)+"条未打印");
                    break;
                }
                String jsonStr;
                try {
                    jsonStr = gson.toJson(list.get(i));
                } catch (RuntimeException | StackOverflowError e) {
                    jsonStr = String.valueOf(list.get(i));
                }
                stringBuilder.append(lineSeparator).append("  " + jsonStr);
            }
            stringBuilder.append(lineSeparator).append("]");
        } else {
            stringBuilder.append(lineSeparator).append("Empty or Null List content");
        }
        String msgE = stringBuilder.toString();
        // For a single-line message the builder ends with a separator and the list adds another,
        // so part 1 is empty and the middle border sits right under the header line.
        String[] parts = msgE.split(lineSeparator);
        for (int i = 0; i < parts.length; i++) {
            String msg = parts[i];
            if (i == 1){
                printBorder(level, tag, LineType.MIDDEL);
            }
            // Each line gets the frame prefix and becomes its own log entry.
            printChunked(level, tag, "║ " + msg + lineSeparator);
        }
        printBorder(level, tag, LineType.BOTTOM);
    }

    /**
     * 打印 JsonObject 对象
     * @param jsonObject Json 对象
     */
    private static void printJsonObject(String level, String tag, StringBuilder stringBuilder, JSONObject jsonObject){
        if (jsonObject == null) {
            printChunked(level, tag, stringBuilder.append("Empty or Null JSONObject content").toString());
        }else {
            printJsonFormatted(level, tag, stringBuilder, jsonObject);
        }
    }

    /**
     * 打印 JsonArray 对象
     * @param jsonArray Json 数组
     */
    private static void printJsonArray(String level, String tag, StringBuilder stringBuilder, JSONArray jsonArray){
        if (jsonArray == null) {
            printChunked(level, tag, stringBuilder.append("Empty or Null JSONArray content").toString());
        }else {
            printJsonFormatted(level, tag, stringBuilder, jsonArray);
        }
    }

    /**
     * 打印格式化的 Json 对象
     * @param level 日志等级
     * @param tag 日志tag
     * @param stringBuilder 日志消息
     * @param json Json 对象
     */
    private static void printJsonFormatted(String level, String tag, StringBuilder stringBuilder, Object json){
        // Both JSON types are re-serialised with an indent of 4; if that throws, message stays
        // empty and only the header lines are framed.
        String message = "";
        try {
            if (json instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) json;
                message = jsonObject.toString(4);
            }else if (json instanceof JSONArray){
                JSONArray jsonArray = (JSONArray) json;
                message = jsonArray.toString(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        printBorder(level, tag, LineType.TOP);
        // On the msg path the builder holds only the header, because msg was not yet appended, so
        // the first line is the header alone; on the obj path it is header plus message, followed
        // by an empty line before the JSON.
        String msgE = stringBuilder.toString() + lineSeparator + message;
        String[] parts = msgE.split(lineSeparator);
        for (int i = 0; i < parts.length; i++) {
            String msg = parts[i];
            if (i == 1){
                printBorder(level, tag, LineType.MIDDEL);
            }
            printChunked(level, tag, "║ " + msg + lineSeparator);
        }
        printBorder(level, tag, LineType.BOTTOM);
    }

    /**
     * Each border line goes through printChunked, so it becomes a separate log entry at the
     * block's level.
     */
    private static void printBorder(String level, String tag, LineType lineType) {
        if (lineType == LineType.TOP) {
            printChunked(level, tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }else if (lineType == LineType.MIDDEL) {
            printChunked(level, tag, "\u2551 --------------------------------------------------------------------------------------");
        }else if (lineType == LineType.BOTTOM) {
            printChunked(level, tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
    }

    /**
     * 为输入对象赋值一个字符串作为输出值
     * @param object 任意对象
     * @return 任意对象映射出的字符串
     */
    private static String toDisplayString(Object object) {
        // Reached from the map and set branch, where the value is not an array and toString is
        // returned; primitive arrays use Arrays.toString and object arrays render nested arrays
        // via deepToString.
        if (object == null) {
            return "null";
        }
        if (!object.getClass().isArray()) {
            return object.toString();
        }
        if (object instanceof boolean[]) {
            return Arrays.toString((boolean[]) object);
        }
        if (object instanceof byte[]) {
            return Arrays.toString((byte[]) object);
        }
        if (object instanceof char[]) {
            return Arrays.toString((char[]) object);
        }
        if (object instanceof short[]) {
            return Arrays.toString((short[]) object);
        }
        if (object instanceof int[]) {
            return Arrays.toString((int[]) object);
        }
        if (object instanceof long[]) {
            return Arrays.toString((long[]) object);
        }
        if (object instanceof float[]) {
            return Arrays.toString((float[]) object);
        }
        if (object instanceof double[]) {
            return Arrays.toString((double[]) object);
        }
        if (object instanceof Object[]) {
            return Arrays.deepToString((Object[]) object);
        }
        return "Couldn't find a correct type for the object";
    }

    /**
     * Selects which line printBorder draws.
     */
    public enum LineType{
        TOP,MIDDEL,BOTTOM
    }





}
