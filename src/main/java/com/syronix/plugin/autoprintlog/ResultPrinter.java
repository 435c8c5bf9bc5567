/*
 * Turns a method's return value and its elapsed milliseconds into one log line and hands it, with
 * the caller's tag, to AutoPrintLoggerHandler.CUSTOM_IMPL. There is one overload per primitive
 * type plus Object, under two names, and the printWithCustomLogger overloads build and send the
 * same line as their print twins. Each method first calls PatchProxy.proxy with its arguments and
 * returns at once when that reports isSupported. Otherwise it fills Constants.RETURN_PRINT_FORMAT
 * with name, duration and value. Array results of the Object overloads are rendered by
 * arrayToString first.
 */
package com.syronix.plugin.autoprintlog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

/**
 * desc: 打印方法出参的实现类
 */
public class ResultPrinter {

    /**
     * Handed to every PatchProxy.proxy call in this class; a method goes on to its own body only
     * when that call reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A byte prints as a signed decimal: methodName "read", 7 ms and (byte) -1 give the line ⇠
     * read[7ms]="-1".
     */
    public static void print(String tag, String methodName, long durationMillis, byte result) {
        // Primitive arguments are boxed into the Object array, and the matching Class array lists
        // their primitive types such as Long.TYPE and Byte.TYPE.
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Byte(result)}, null, changeQuickRedirect, true, 14256, new Class[]{String.class, String.class, Long.TYPE, Byte.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both numbers are turned into strings by concatenation before they fill the %s slots, so
        // the line is built the same way in every primitive overload.
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    /**
     * A char prints as the character, not its numeric code: 'A' after 3 ms gives ⇠ m[3ms]="A".
     */
    public static void print(String tag, String methodName, long durationMillis, char result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Character(result)}, null, changeQuickRedirect, true, 14257, new Class[]{String.class, String.class, Long.TYPE, Character.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    /**
     * A short of 300 returned in 0 ms gives ⇠ m[0ms]="300".
     */
    public static void print(String tag, String methodName, long durationMillis, short result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Short(result)}, null, changeQuickRedirect, true, 14258, new Class[]{String.class, String.class, Long.TYPE, Short.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    /**
     * The int is never narrowed or rounded, so Integer.MIN_VALUE shows in full as -2147483648.
     */
    public static void print(String tag, String methodName, long durationMillis, int result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Integer(result)}, null, changeQuickRedirect, true, 14259, new Class[]{String.class, String.class, Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    public static void print(String tag, String methodName, long durationMillis, boolean result) {
        // The flag enters the proxy array as a Byte of 1 or 0, while the logged text still reads
        // true or false, e.g. ⇠ isReady[2ms]="true".
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Byte(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14260, new Class[]{String.class, String.class, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    /**
     * A long prints without a suffix: 10000000000L becomes "10000000000".
     */
    public static void print(String tag, String methodName, long durationMillis, long result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Long(result)}, null, changeQuickRedirect, true, 14261, new Class[]{String.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    /**
     * Concatenation uses Float.toString, so 1.5f prints as 1.5 and 1e10f as 1.0E10.
     */
    public static void print(String tag, String methodName, long durationMillis, float result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Float(result)}, null, changeQuickRedirect, true, 14262, new Class[]{String.class, String.class, Long.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    /**
     * Double text follows Double.toString: 0.1 prints as 0.1 and NaN as NaN.
     */
    public static void print(String tag, String methodName, long durationMillis, double result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Double(result)}, null, changeQuickRedirect, true, 14263, new Class[]{String.class, String.class, Long.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    /**
     * Chosen at the call site for every reference result, boxed numbers and strings included,
     * because an Integer argument matches Object without unboxing, before the int overload is
     * considered.
     */
    public static void print(String tag, String methodName, long durationMillis, Object result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), result}, null, changeQuickRedirect, true, 14264, new Class[]{String.class, String.class, Long.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Arrays are caught before formatting because %s on an array prints its type and hash
        // code, not its elements; a null result fails the first test and takes the else branch.
        if (result != null && result.getClass().isArray()) {
            AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                    durationMillis + "",
                    arrayToString(result)));
        } else {
            // %s uses the result's toString, and null is written as the word null, e.g. ⇠
            // load[4ms]="null".
            AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                    durationMillis + "",
                    result));
        }
    }

    /**
     * Produces the same text as the byte print and sends it to the same CUSTOM_IMPL.
     */
    public static void printWithCustomLogger(String tag, String methodName, long durationMillis, byte result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Byte(result)}, null, changeQuickRedirect, true, 14265, new Class[]{String.class, String.class, Long.TYPE, Byte.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    /**
     * As with print, the char is shown as itself: 'z' gives "z".
     */
    public static void printWithCustomLogger(String tag, String methodName, long durationMillis, char result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Character(result)}, null, changeQuickRedirect, true, 14266, new Class[]{String.class, String.class, Long.TYPE, Character.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    public static void printWithCustomLogger(String tag, String methodName, long durationMillis, short result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Short(result)}, null, changeQuickRedirect, true, 14267, new Class[]{String.class, String.class, Long.TYPE, Short.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    /**
     * An int of 42 after 15 ms gives ⇠ m[15ms]="42", identical to the print line.
     */
    public static void printWithCustomLogger(String tag, String methodName, long durationMillis, int result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Integer(result)}, null, changeQuickRedirect, true, 14268, new Class[]{String.class, String.class, Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    public static void printWithCustomLogger(String tag, String methodName, long durationMillis, boolean result) {
        // As in print, the boolean reaches the proxy as a Byte of 1 or 0 but is logged as true or
        // false.
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Byte(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14269, new Class[]{String.class, String.class, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    public static void printWithCustomLogger(String tag, String methodName, long durationMillis, long result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Long(result)}, null, changeQuickRedirect, true, 14270, new Class[]{String.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    /**
     * A float NaN or infinity prints as NaN or Infinity, as Float.toString renders them.
     */
    public static void printWithCustomLogger(String tag, String methodName, long durationMillis, float result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Float(result)}, null, changeQuickRedirect, true, 14271, new Class[]{String.class, String.class, Long.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    public static void printWithCustomLogger(String tag, String methodName, long durationMillis, double result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), new Double(result)}, null, changeQuickRedirect, true, 14272, new Class[]{String.class, String.class, Long.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                durationMillis + "",
                result + ""));
    }

    /**
     * Mirrors the Object print: arrays go through arrayToString, anything else through %s and
     * toString.
     */
    public static void printWithCustomLogger(String tag, String methodName, long durationMillis, Object result) {
        if (PatchProxy.proxy(new Object[]{tag, methodName, new Long(durationMillis), result}, null, changeQuickRedirect, true, 14273, new Class[]{String.class, String.class, Long.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result != null && result.getClass().isArray()) {
            AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                    durationMillis + "",
                    arrayToString(result)));
        } else {
            AutoPrintLoggerHandler.CUSTOM_IMPL.log(tag, String.format(Constants.RETURN_PRINT_FORMAT, methodName,
                    durationMillis + "",
                    result));
        }
    }

    /**
     * 将参数转换为String类型
     */
    private static String arrayToString(Object param) {
        // When the proxy call is supported, its result is returned as the array text and none of
        // the type checks run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 14274, new Class[]{Object.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Every array of references, String[] and int[][] included, is an Object[] and goes to
        // deepToString, which also expands nested arrays: new int[][]{{1},{2,3}} gives [[1], [2,
        // 3]].
        if (param instanceof Object[]) {
            return Arrays.deepToString((Object[]) param);
        } else if (param instanceof int[]) {
            return Arrays.toString((int[]) param);
        } else if (param instanceof char[]) {
            return Arrays.toString((char[]) param);
        } else if (param instanceof boolean[]) {
            return Arrays.toString((boolean[]) param);
        } else if (param instanceof byte[]) {
            // Bytes print as signed decimals, so a byte[] shows numbers like [-1, 0, 127].
            return Arrays.toString((byte[]) param);
        } else if (param instanceof long[]) {
            return Arrays.toString((long[]) param);
        } else if (param instanceof double[]) {
            return Arrays.toString((double[]) param);
        } else if (param instanceof float[]) {
            return Arrays.toString((float[]) param);
        } else if (param instanceof short[]) {
            return Arrays.toString((short[]) param);
        }
        // Reached only when param matches none of the array kinds tested above.
        return "Unknown type array";
    }

}
