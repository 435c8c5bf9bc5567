/*
 * Gives Java callers one static entry point per operation, and each one first offers the call to
 * PatchProxy before passing it on to N. Every method boxes its arguments into an Object array and
 * passes that array with the shared changeQuickRedirect hook, the flag true, its own integer, the
 * parameter classes and the return class. If the returned result reports isSupported, void methods
 * return at once and value methods return the cast proxy result, unboxed where the type is
 * primitive. Otherwise the original arguments go unchanged to the N method and its result is
 * returned. The static changeQuickRedirect field is the only state the methods share, and the
 * class itself imposes no call order.
 */
package com.dradenor.org.chromium.base.natives;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.J.N;

/**
 * Holds only static members and is never instantiated here. Each method's name joins a package
 * path, a class and an operation with underscores, and each bridge is independent of the others.
 */
public class GEN_JNI {
    /**
     * The one mutable static, read by every bridge and passed as the third argument to
     * PatchProxy.proxy. Nothing in this class assigns it, so its value comes from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the static initializer rather than inline, so it is not a compile-time constant and
     * is read at run time by any class that refers to it.
     */
    public static final boolean REQUIRE_MOCK;
    /**
     * Like REQUIRE_MOCK, fixed to false once the class initializes; no method in this class reads
     * either flag.
     */
    public static final boolean TESTING_ENABLED;

    static {
        // Both flags get their only assignment here, when the class is first initialized.
        REQUIRE_MOCK = false;
        TESTING_ENABLED = false;
    }

    /**
     * The int is boxed into a new Integer so it can sit in the Object array, and the matching
     * Integer.TYPE entry records its declared primitive type. With no supported replacement, the
     * raw int goes to N.Mn9o2gbl unchanged.
     */
    public static void com_dradenor_org_chromium_base_ApplicationStatus_onApplicationStateChange(int i) {
        // The passed true, the null in the receiver position and the integer 17896 are the same in
        // shape for every bridge: static call, no instance, and a number unique to this method.
        // The numbers rise by one per method down the file.
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 17896, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.Mn9o2gbl(i);
    }

    /**
     * The String array itself becomes the single element of the Object array. PatchProxy and, on
     * the fallback path, N.M2NwZho3 therefore receive the caller's array reference; no copy is
     * made here.
     */
    public static void com_dradenor_org_chromium_base_CommandLine_init(String[] strArr) {
        if (PatchProxy.proxy(new Object[]{strArr}, null, changeQuickRedirect, true, 17897, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        N.M2NwZho3(strArr);
    }

    /**
     * This is the value-returning shape. The PatchProxyResult is kept in a local so that, after
     * isSupported is checked, its result field can be read.
     */
    public static boolean com_dradenor_org_chromium_base_CommandLine_hasSwitch(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17898, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            // A supported replacement must supply a non-null Boolean. A null result would throw
            // NullPointerException on unboxing, and any other type would throw ClassCastException.
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.M7VwYkN$(str);
    }

    /**
     * String results are cast without unboxing, so a supported replacement may return null, and
     * this method hands that null straight to the caller.
     */
    public static String com_dradenor_org_chromium_base_CommandLine_getSwitchValue(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17899, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return N.Mtthhj6c(str);
    }

    /**
     * Takes no arguments, so an empty Object array and an empty Class array are passed. The return
     * class String[].class is the only type information given to the proxy.
     */
    public static String[] com_dradenor_org_chromium_base_CommandLine_getSwitchesFlattened() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17900, new Class[0], String[].class);
        if (proxy.isSupported) {
            // The proxy result is cast to String[] and returned as the same array reference, with
            // no copy.
            return (String[]) proxy.result;
        }
        return N.MD0qz0FU();
    }

    /**
     * Takes a single String and returns nothing. A supported replacement ends the call, and
     * N.MidnjcDo is then skipped entirely.
     */
    public static void com_dradenor_org_chromium_base_CommandLine_appendSwitch(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17901, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MidnjcDo(str);
    }

    /**
     * Two Strings are passed in declaration order, and the Class array lists String.class twice in
     * that same order. Position n of one array always describes position n of the other.
     */
    public static void com_dradenor_org_chromium_base_CommandLine_appendSwitchWithValue(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 17902, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.M31U7Tpu(str, str2);
    }

    /**
     * Same array-forwarding shape as the init bridge above, with its own integer 17903. The two
     * share no state beyond changeQuickRedirect.
     */
    public static void com_dradenor_org_chromium_base_CommandLine_appendSwitchesAndArguments(String[] strArr) {
        if (PatchProxy.proxy(new Object[]{strArr}, null, changeQuickRedirect, true, 17903, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        N.M_j_3$KG(strArr);
    }

    /**
     * In every void bridge the PatchProxyResult is never stored, so anything a replacement returns
     * as its result is discarded; only isSupported matters.
     */
    public static void com_dradenor_org_chromium_base_CommandLine_removeSwitch(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17904, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.M39Kg9ua(str);
    }

    /**
     * A supported replacement must return an Integer, which is unboxed with intValue. Otherwise
     * the int from N.MEu9Vh2u is returned directly.
     */
    public static int com_dradenor_org_chromium_base_CpuFeatures_getCoreCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17905, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return N.MEu9Vh2u();
    }

    /**
     * The long result is unboxed from a Long on the patched path. The fallback returns the long
     * from N.MVJ5mbMv without change.
     */
    public static long com_dradenor_org_chromium_base_CpuFeatures_getCpuFeatures() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17906, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.MVJ5mbMv();
    }

    /**
     * Four mixed arguments are boxed: the String as is, both longs as new Long objects and the int
     * as a new Integer. They are matched in order by String.class, Long.TYPE, Integer.TYPE and
     * Long.TYPE.
     */
    public static void com_dradenor_org_chromium_base_EarlyTraceEvent_recordEarlyBeginEvent(String str, long value, int i, long value2) {
        if (PatchProxy.proxy(new Object[]{str, new Long(value), new Integer(i), new Long(value2)}, null, changeQuickRedirect, true, 17907, new Class[]{String.class, Long.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MuE$sOhG(str, value, i, value2);
    }

    /**
     * Same signature and packing as the bridge just above. Only the integer 17908 and the N target
     * differ, so each method must keep its own number and target.
     */
    public static void com_dradenor_org_chromium_base_EarlyTraceEvent_recordEarlyEndEvent(String str, long value, int i, long value2) {
        if (PatchProxy.proxy(new Object[]{str, new Long(value), new Integer(i), new Long(value2)}, null, changeQuickRedirect, true, 17908, new Class[]{String.class, Long.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MCxIML_6(str, value, i, value2);
    }

    /**
     * A third bridge with the same four-argument layout, using its own integer 17909 and target
     * N.MpaxHa0a.
     */
    public static void com_dradenor_org_chromium_base_EarlyTraceEvent_recordEarlyToplevelBeginEvent(String str, long value, int i, long value2) {
        if (PatchProxy.proxy(new Object[]{str, new Long(value), new Integer(i), new Long(value2)}, null, changeQuickRedirect, true, 17909, new Class[]{String.class, Long.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MpaxHa0a(str, value, i, value2);
    }

    /**
     * Closes this group of four same-shaped bridges. Its integer is 17910, one above the previous
     * method, as throughout the file.
     */
    public static void com_dradenor_org_chromium_base_EarlyTraceEvent_recordEarlyToplevelEndEvent(String str, long value, int i, long value2) {
        if (PatchProxy.proxy(new Object[]{str, new Long(value), new Integer(i), new Long(value2)}, null, changeQuickRedirect, true, 17910, new Class[]{String.class, Long.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MR7aAzv1(str, value, i, value2);
    }

    /**
     * A three-argument form without the int: the String followed by two longs, boxed in that
     * order.
     */
    public static void com_dradenor_org_chromium_base_EarlyTraceEvent_recordEarlyAsyncBeginEvent(String str, long value, long value2) {
        if (PatchProxy.proxy(new Object[]{str, new Long(value), new Long(value2)}, null, changeQuickRedirect, true, 17911, new Class[]{String.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.My8lHZTg(str, value, value2);
    }

    /**
     * Mirrors the bridge above argument for argument. Nothing here pairs the two calls; each
     * passes through on its own.
     */
    public static void com_dradenor_org_chromium_base_EarlyTraceEvent_recordEarlyAsyncEndEvent(String str, long value, long value2) {
        if (PatchProxy.proxy(new Object[]{str, new Long(value), new Long(value2)}, null, changeQuickRedirect, true, 17912, new Class[]{String.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MOzdhwMt(str, value, value2);
    }

    /**
     * A no-argument boolean query. A supported result must be a Boolean; otherwise the answer
     * comes from N.MXubfPnt.
     */
    public static boolean com_dradenor_org_chromium_base_FeatureList_isInitialized() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17913, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MXubfPnt();
    }

    /**
     * Takes a String and returns a String. The proxy result is cast, not unboxed, so null can come
     * back from either path.
     */
    public static String com_dradenor_org_chromium_base_FieldTrialList_findFullName(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17914, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return N.MVQXGDu1(str);
    }

    /**
     * Takes a String and returns a boolean, so a patched result goes through the same Boolean
     * unboxing rule as the queries above.
     */
    public static boolean com_dradenor_org_chromium_base_FieldTrialList_trialExists(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17915, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MzMgPKNz(str);
    }

    /**
     * Passes two Strings and returns a String. On the fallback path the argument order to
     * N.MhPLBPQ0 is the same as the order declared here.
     */
    public static String com_dradenor_org_chromium_base_FieldTrialList_getVariationParameter(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 17916, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return N.MhPLBPQ0(str, str2);
    }

    /**
     * Has no arguments and no return value, so only the empty arrays, the integer 17917 and
     * Void.TYPE reach the proxy.
     */
    public static void com_dradenor_org_chromium_base_FieldTrialList_logActiveTrials() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.Mq8WZRmT();
    }

    /**
     * Turns two Strings into a boolean. When patched, the boolean comes from the replacement;
     * otherwise N.MVCyqUYm supplies it.
     */
    public static boolean com_dradenor_org_chromium_base_FieldTrialList_createFieldTrial(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 17918, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MVCyqUYm(str, str2);
    }

    /**
     * A String and a byte array are passed. The byte array reference goes into the Object array,
     * and on fallback to N.MjV$aGjS, as is. The boolean result comes from whichever path handles
     * the call.
     */
    public static boolean com_dradenor_org_chromium_base_ImportantFileWriterAndroid_writeFileAtomically(String str, byte[] bArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, bArr}, null, changeQuickRedirect, true, 17919, new Class[]{String.class, byte[].class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MjV$aGjS(str, bArr);
    }

    /**
     * The boolean is packed as a Byte holding 1 for true and 0 for false, while the Class array
     * still declares Boolean.TYPE, so this position of the Object array holds a Byte, not a
     * Boolean. For example, flag true is stored as Byte 1. N.MyCrtPCS still receives the original
     * boolean.
     */
    public static void com_dradenor_org_chromium_base_JavaExceptionReporter_reportJavaException(boolean flag, Throwable th) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0), th}, null, changeQuickRedirect, true, 17920, new Class[]{Boolean.TYPE, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MyCrtPCS(flag, th);
    }

    /**
     * Takes a single String with a void return. The String is placed in the array without
     * conversion.
     */
    public static void com_dradenor_org_chromium_base_JavaExceptionReporter_reportJavaStackTrace(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17921, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MTVzkN3o(str);
    }

    /**
     * The two longs are boxed as separate Long objects in the same order as the two Long.TYPE
     * entries.
     */
    public static void com_dradenor_org_chromium_base_JavaHandlerThread_initializeThread(long value, long value2) {
        if (PatchProxy.proxy(new Object[]{new Long(value), new Long(value2)}, null, changeQuickRedirect, true, 17922, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MaM5ACUH(value, value2);
    }

    /**
     * Takes a single long, boxed as a new Long each call, and forwards the primitive to
     * N.MRynKEYw.
     */
    public static void com_dradenor_org_chromium_base_JavaHandlerThread_onLooperStopped(long value) {
        if (PatchProxy.proxy(new Object[]{new Long(value)}, null, changeQuickRedirect, true, 17923, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MRynKEYw(value);
    }

    /**
     * Same int-to-void shape as the first bridge in the file, with its own integer 17924.
     */
    public static void com_dradenor_org_chromium_base_MemoryPressureListener_onMemoryPressure(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 17924, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MmR1g9sx(i);
    }

    /**
     * The int comes first and the String second. The Class array follows the same order,
     * Integer.TYPE then String.class.
     */
    public static void com_dradenor_org_chromium_base_PathService_override(int i, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, null, changeQuickRedirect, true, 17925, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.Md9FmqC2(i, str);
    }

    /**
     * A no-argument void bridge. The proxy sees only empty arrays, its integer and Void.TYPE.
     */
    public static void com_dradenor_org_chromium_base_PowerMonitor_onBatteryChargingChanged() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.MGsolOGa();
    }

    /**
     * The same empty-argument shape, forwarding to N.MYqLp63F when no replacement applies.
     */
    public static void com_dradenor_org_chromium_base_SysUtils_logPageFaultCountToTracing() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.MYqLp63F();
    }

    /**
     * Has no arguments and a long result. A patched result must be a non-null Long to survive
     * longValue.
     */
    public static long com_dradenor_org_chromium_base_TimeUtils_getTimeTicksNowUs() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17928, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.MhCAIor3();
    }

    /**
     * A no-argument void bridge. A supported replacement stops N.MGHOHSmd from being called at
     * all.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_registerEnabledObserver() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.MGHOHSmd();
    }

    /**
     * Takes one String with a void return. The String reaches N.MdPom3XV untouched when no
     * replacement is supported.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_startATrace(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17930, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MdPom3XV(str);
    }

    /**
     * Has no arguments and pairs by name with the bridge above. This class does not track whether
     * that call came first.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_stopATrace() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.M9iCQ5nP();
    }

    /**
     * Same single-String void shape, using integer 17932.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_setupATraceStartupTrace(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17932, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.Mapgw4oh(str);
    }

    /**
     * Takes two Strings in order and returns nothing.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_instant(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 17933, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.M0EHkIHm(str, str2);
    }

    /**
     * This bridge and the one after it take the same two Strings. Nothing here checks that calls
     * to them are paired.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_begin(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 17934, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MDa_M7DJ(str, str2);
    }

    /**
     * The counterpart of the bridge above, with integer 17935 and its own N target.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_end(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 17935, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MexCyz9H(str, str2);
    }

    /**
     * Takes a single String with a void return. Its counterpart follows with the same layout.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_beginToplevel(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17936, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MzB0rP1m(str);
    }

    /**
     * Mirrors the bridge above. Each passes through independently, with no shared bookkeeping.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_endToplevel(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17937, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.Mi3utbSm(str);
    }

    /**
     * A String followed by a long, boxed as a new Long, with the Class array holding String.class
     * then Long.TYPE.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_startAsync(String str, long value) {
        if (PatchProxy.proxy(new Object[]{str, new Long(value)}, null, changeQuickRedirect, true, 17938, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.Mf4wdJEm(str, value);
    }

    /**
     * Same two-argument layout as the bridge above, with its own integer 17939.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_finishAsync(String str, long value) {
        if (PatchProxy.proxy(new Object[]{str, new Long(value)}, null, changeQuickRedirect, true, 17939, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MMhY3pEE(str, value);
    }

    /**
     * A no-argument void bridge forwarding to N.M_$qvq6r.
     */
    public static void com_dradenor_org_chromium_base_ZybUtils_startListenLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.M_$qvq6r();
    }

    /**
     * Takes an int and returns a boolean. The int is boxed for the proxy, and a patched Boolean is
     * unboxed on the way back.
     */
    public static boolean com_dradenor_org_chromium_base_library_1loader_LibraryLoader_libraryLoaded(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 17941, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.M7AHLyRj(i);
    }

    /**
     * Has no arguments and no result.
     */
    public static void com_dradenor_org_chromium_base_library_1loader_LibraryLoader_registerNonMainDexJni() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.MBE$q8QD();
    }

    /**
     * Takes one long with a void return.
     */
    public static void com_dradenor_org_chromium_base_library_1loader_LibraryLoader_recordRendererLibraryLoadTime(long value) {
        if (PatchProxy.proxy(new Object[]{new Long(value)}, null, changeQuickRedirect, true, 17943, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MdYLyFk8(value);
    }

    /**
     * Has no arguments and returns a String. The proxy result is cast directly, so null passes
     * through.
     */
    public static String com_dradenor_org_chromium_base_library_1loader_LibraryLoader_getVersionNumber() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17944, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return N.MXKfWx83();
    }

    /**
     * A no-argument void bridge.
     */
    public static void com_dradenor_org_chromium_base_library_1loader_LibraryPrefetcher_forkAndPrefetchNativeLibrary() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.M4CMsM29();
    }

    /**
     * Has no arguments and returns an int. A patched Integer is unboxed; otherwise N.MXZa7$fe's
     * int is returned.
     */
    public static int com_dradenor_org_chromium_base_library_1loader_LibraryPrefetcher_percentageOfResidentNativeLibraryCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17946, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return N.MXZa7$fe();
    }

    /**
     * A no-argument void bridge using integer 17947.
     */
    public static void com_dradenor_org_chromium_base_library_1loader_LibraryPrefetcher_periodicallyCollectResidency() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.McJS5CSj();
    }

    /**
     * Mixed packing: the String as is, the long as a Long and the boolean as a Byte of 1 or 0. The
     * long result is unboxed from a supported result or taken from N.MeNN4IT9.
     */
    public static long com_dradenor_org_chromium_base_metrics_NativeUmaRecorder_recordBooleanHistogram(String str, long value, boolean flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Long(value), new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 17948, new Class[]{String.class, Long.TYPE, Boolean.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.MeNN4IT9(str, value, flag);
    }

    /**
     * Six arguments: a String, a long, then four ints, each boxed as its own new Integer. The
     * Class array lists Integer.TYPE four times so every position stays aligned.
     */
    public static long com_dradenor_org_chromium_base_metrics_NativeUmaRecorder_recordExponentialHistogram(String str, long value, int i, int i2, int i3, int i4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Long(value), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, null, changeQuickRedirect, true, 17949, new Class[]{String.class, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.MsYUudaD(str, value, i, i2, i3, i4);
    }

    /**
     * Same six-argument layout as the bridge above. Only the integer 17950 and the target
     * N.M_wEzb$p differ.
     */
    public static long com_dradenor_org_chromium_base_metrics_NativeUmaRecorder_recordLinearHistogram(String str, long value, int i, int i2, int i3, int i4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Long(value), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, null, changeQuickRedirect, true, 17950, new Class[]{String.class, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.M_wEzb$p(str, value, i, i2, i3, i4);
    }

    /**
     * Takes a String, a long and an int, and returns a long, unboxed on the patched path.
     */
    public static long com_dradenor_org_chromium_base_metrics_NativeUmaRecorder_recordSparseHistogram(String str, long value, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Long(value), new Integer(i)}, null, changeQuickRedirect, true, 17951, new Class[]{String.class, Long.TYPE, Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.MdQ27wvF(str, value, i);
    }

    /**
     * A String and a long with a void return.
     */
    public static void com_dradenor_org_chromium_base_metrics_NativeUmaRecorder_recordUserAction(String str, long value) {
        if (PatchProxy.proxy(new Object[]{str, new Long(value)}, null, changeQuickRedirect, true, 17952, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.M6ah6eRe(str, value);
    }

    /**
     * Takes a String and an int and returns an int. The patched path must deliver a non-null
     * Integer.
     */
    public static int com_dradenor_org_chromium_base_metrics_RecordHistogram_getHistogramValueCountForTesting(String str, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Integer(i)}, null, changeQuickRedirect, true, 17953, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return N.Mvw7Apuh(str, i);
    }

    /**
     * A single String in and an int out.
     */
    public static int com_dradenor_org_chromium_base_metrics_RecordHistogram_getHistogramTotalCountForTesting(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17954, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return N.MXJLoarq(str);
    }

    /**
     * The Object argument goes into the array as the same reference. Its Class entry is
     * Object.class, so no narrower type is recorded. Returns a long.
     */
    public static long com_dradenor_org_chromium_base_metrics_RecordUserAction_addActionCallbackForTesting(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 17955, new Class[]{Object.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.M9Mli2ij(obj);
    }

    /**
     * Takes one long and returns nothing. Its argument has the same type as the long returned by
     * the bridge above.
     */
    public static void com_dradenor_org_chromium_base_metrics_RecordUserAction_removeActionCallbackForTesting(long value) {
        if (PatchProxy.proxy(new Object[]{new Long(value)}, null, changeQuickRedirect, true, 17956, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MY9WuFF2(value);
    }

    /**
     * Takes an int and returns a String that may be null on either path.
     */
    public static String com_dradenor_org_chromium_base_metrics_StatisticsRecorderAndroid_toJson(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 17957, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return N.MZHbks4h(i);
    }

    /**
     * Five arrays are forwarded: a String array, two int arrays and two long arrays. Each is
     * placed by reference into the Object array, with its array class in the Class array. Nothing
     * here compares their lengths.
     */
    public static void com_dradenor_org_chromium_base_process_1launcher_ChildProcessService_registerFileDescriptors(String[] strArr, int[] iArr, int[] iArr2, long[] longArr, long[] longArr2) {
        if (PatchProxy.proxy(new Object[]{strArr, iArr, iArr2, longArr, longArr2}, null, changeQuickRedirect, true, 17958, new Class[]{String[].class, int[].class, int[].class, long[].class, long[].class}, Void.TYPE).isSupported) {
            return;
        }
        N.McFVt$Qq(strArr, iArr, iArr2, longArr, longArr2);
    }

    /**
     * A no-argument void bridge.
     */
    public static void com_dradenor_org_chromium_base_process_1launcher_ChildProcessService_exitChildProcess() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.Mt2erS25();
    }

    /**
     * A no-argument void bridge with integer 17960.
     */
    public static void com_dradenor_org_chromium_base_process_1launcher_ChildProcessService_dumpProcessStack() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.MPiyDm3h();
    }

    /**
     * Eight arguments: an int, two booleans packed as Bytes of 1 or 0, a byte boxed as new
     * Byte(b), a byte array, an Object, a long and a String. The booleans and the real byte all
     * appear as Byte objects in the Object array, so only the Class array, Boolean.TYPE versus
     * Byte.TYPE, tells those positions apart.
     */
    public static void com_dradenor_org_chromium_base_task_PostTask_postDelayedTask(int i, boolean flag, boolean flag2, byte b, byte[] bArr, Object obj, long value, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(flag ? (byte) 1 : 0), new Byte(flag2 ? (byte) 1 : 0), new Byte(b), bArr, obj, new Long(value), str}, null, changeQuickRedirect, true, 17961, new Class[]{Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Byte.TYPE, byte[].class, Object.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MQd5hNQD(i, flag, flag2, b, bArr, obj, value, str);
    }

    /**
     * Six arguments, two of them booleans packed as Bytes, with a long result. A patched result
     * must be a non-null Long.
     */
    public static long com_dradenor_org_chromium_base_task_TaskRunnerImpl_init(int i, int i2, boolean flag, boolean flag2, byte b, byte[] bArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Byte(flag ? (byte) 1 : 0), new Byte(flag2 ? (byte) 1 : 0), new Byte(b), bArr}, null, changeQuickRedirect, true, 17962, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Byte.TYPE, byte[].class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.MdCPIqzL(i, i2, flag, flag2, b, bArr);
    }

    /**
     * Takes one long and returns nothing.
     */
    public static void com_dradenor_org_chromium_base_task_TaskRunnerImpl_destroy(long value) {
        if (PatchProxy.proxy(new Object[]{new Long(value)}, null, changeQuickRedirect, true, 17963, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.M_FH_4kv(value);
    }

    /**
     * Takes a long, an Object, a second long and a String, in that order, with matching Class
     * entries.
     */
    public static void com_dradenor_org_chromium_base_task_TaskRunnerImpl_postDelayedTask(long value, Object obj, long value2, String str) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Long(value2), str}, null, changeQuickRedirect, true, 17964, new Class[]{Long.TYPE, Object.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MCJbKKlS(value, obj, value2, str);
    }

    /**
     * Takes a long and returns a boolean. This class keeps no record of the long value.
     */
    public static boolean com_dradenor_org_chromium_base_task_TaskRunnerImpl_belongsToCurrentThread(long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value)}, null, changeQuickRedirect, true, 17965, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MWRNMNOJ(value);
    }

    /**
     * Maps a String to a String, with null allowed back on the patched path.
     */
    public static String com_dradenor_org_chromium_net_GURLUtils_getOrigin(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17966, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return N.MYCsv$uy(str);
    }

    /**
     * Same String-to-String shape as the bridge above, with integer 17967.
     */
    public static String com_dradenor_org_chromium_net_GURLUtils_getScheme(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17967, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return N.MxHHlNUa(str);
    }

    /**
     * Takes a long, an Object, an int and a String with a void return. Only the long and the int
     * are boxed.
     */
    public static void com_dradenor_org_chromium_net_HttpNegotiateAuthenticator_setResult(long value, Object obj, int i, String str) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Integer(i), str}, null, changeQuickRedirect, true, 17968, new Class[]{Long.TYPE, Object.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.M9rFis60(value, obj, i, str);
    }

    /**
     * Two Strings in and a boolean out.
     */
    public static boolean com_dradenor_org_chromium_net_HttpUtil_isAllowedHeader(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 17969, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.M4oo2_fK(str, str2);
    }

    /**
     * Two longs boxed in order, with a void return.
     */
    public static void com_dradenor_org_chromium_net_NetworkActivationRequest_notifyAvailable(long value, long value2) {
        if (PatchProxy.proxy(new Object[]{new Long(value), new Long(value2)}, null, changeQuickRedirect, true, 17970, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MoHmK32i(value, value2);
    }

    /**
     * Takes a long, an Object, an int and then a long. Note that the int comes before the final
     * long here.
     */
    public static void com_dradenor_org_chromium_net_NetworkChangeNotifier_notifyConnectionTypeChanged(long value, Object obj, int i, long value2) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Integer(i), new Long(value2)}, null, changeQuickRedirect, true, 17971, new Class[]{Long.TYPE, Object.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MbIMo3mn(value, obj, i, value2);
    }

    /**
     * A long, an Object and an int, with the int boxed last.
     */
    public static void com_dradenor_org_chromium_net_NetworkChangeNotifier_notifyMaxBandwidthChanged(long value, Object obj, int i) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Integer(i)}, null, changeQuickRedirect, true, 17972, new Class[]{Long.TYPE, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.M7dPhkar(value, obj, i);
    }

    /**
     * Takes a long, an Object, a long and an int. The int is last, unlike the layout at 572, and
     * the Class array follows this order exactly.
     */
    public static void com_dradenor_org_chromium_net_NetworkChangeNotifier_notifyOfNetworkConnect(long value, Object obj, long value2, int i) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Long(value2), new Integer(i)}, null, changeQuickRedirect, true, 17973, new Class[]{Long.TYPE, Object.class, Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MUwSuVP5(value, obj, value2, i);
    }

    /**
     * A long, an Object and a long, with a void return.
     */
    public static void com_dradenor_org_chromium_net_NetworkChangeNotifier_notifyOfNetworkSoonToDisconnect(long value, Object obj, long value2) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Long(value2)}, null, changeQuickRedirect, true, 17974, new Class[]{Long.TYPE, Object.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.M2fxNVWX(value, obj, value2);
    }

    /**
     * Same three-argument layout as the bridge above, with its own integer 17975.
     */
    public static void com_dradenor_org_chromium_net_NetworkChangeNotifier_notifyOfNetworkDisconnect(long value, Object obj, long value2) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Long(value2)}, null, changeQuickRedirect, true, 17975, new Class[]{Long.TYPE, Object.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.M1WH75r6(value, obj, value2);
    }

    /**
     * A long and an Object, then a long array passed by reference with long[].class as its type.
     */
    public static void com_dradenor_org_chromium_net_NetworkChangeNotifier_notifyPurgeActiveNetworkList(long value, Object obj, long[] longArr) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, longArr}, null, changeQuickRedirect, true, 17976, new Class[]{Long.TYPE, Object.class, long[].class}, Void.TYPE).isSupported) {
            return;
        }
        N.MWaRnGWL(value, obj, longArr);
    }

    /**
     * Six arguments: a long, an Object, a String, an int, a second String and a String array.
     */
    public static void com_dradenor_org_chromium_net_ProxyChangeListener_proxySettingsChangedTo(long value, Object obj, String str, int i, String str2, String[] strArr) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, str, new Integer(i), str2, strArr}, null, changeQuickRedirect, true, 17977, new Class[]{Long.TYPE, Object.class, String.class, Integer.TYPE, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        N.Mm_VkBVW(value, obj, str, i, str2, strArr);
    }

    /**
     * A long and an Object, with a void return.
     */
    public static void com_dradenor_org_chromium_net_ProxyChangeListener_proxySettingsChanged(long value, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 17978, new Class[]{Long.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MIEfl6K6(value, obj);
    }

    /**
     * A no-argument void bridge.
     */
    public static void com_dradenor_org_chromium_net_X509Util_notifyKeyChainChanged() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.MIdTJeJy();
    }

    /**
     * Eight arguments including four booleans, each packed as a Byte of 1 or 0 at Object array
     * positions 2, 3, 4 and 6. For example, flag4 false becomes Byte 0 at index 6. Returns a long.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetBidirectionalStream_createBidirectionalStream(Object obj, long value, boolean flag, boolean flag2, boolean flag3, int i, boolean flag4, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, new Long(value), new Byte(flag ? (byte) 1 : 0), new Byte(flag2 ? (byte) 1 : 0), new Byte(flag3 ? (byte) 1 : 0), new Integer(i), new Byte(flag4 ? (byte) 1 : 0), new Integer(i2)}, null, changeQuickRedirect, true, 17980, new Class[]{Object.class, Long.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.M0ZR7ein(obj, value, flag, flag2, flag3, i, flag4, i2);
    }

    /**
     * Seven arguments ending in a boolean packed as a Byte. Returns an int, which a patched result
     * must provide as a non-null Integer.
     */
    public static int com_dradenor_org_chromium_net_impl_CronetBidirectionalStream_start(long value, Object obj, String str, int i, String str2, String[] strArr, boolean flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj, str, new Integer(i), str2, strArr, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 17981, new Class[]{Long.TYPE, Object.class, String.class, Integer.TYPE, String.class, String[].class, Boolean.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return N.Mpo1IVyk(value, obj, str, i, str2, strArr, flag);
    }

    /**
     * A long and an Object, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetBidirectionalStream_sendRequestHeaders(long value, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 17982, new Class[]{Long.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MLaKH4h$(value, obj);
    }

    /**
     * Takes a long, two Objects and two ints, and returns a boolean. Both ints are boxed
     * separately.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetBidirectionalStream_readData(long value, Object obj, Object obj2, int i, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj, obj2, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 17983, new Class[]{Long.TYPE, Object.class, Object.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MrLqRvZL(value, obj, obj2, i, i2);
    }

    /**
     * An Object array and two int arrays are passed by reference, followed by a boolean packed as
     * a Byte. Nothing here checks that the three arrays line up.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetBidirectionalStream_writevData(long value, Object obj, Object[] objArr, int[] iArr, int[] iArr2, boolean flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj, objArr, iArr, iArr2, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 17984, new Class[]{Long.TYPE, Object.class, Object[].class, int[].class, int[].class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MvlRRjQA(value, obj, objArr, iArr, iArr2, flag);
    }

    /**
     * A long, an Object and a boolean packed as a Byte, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetBidirectionalStream_destroy(long value, Object obj, boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 17985, new Class[]{Long.TYPE, Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MLGAc8TC(value, obj, flag);
    }

    /**
     * A no-argument void bridge.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetLibraryLoader_cronetInitOnInitThread() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        N.M6GDQKmn();
    }

    /**
     * Has no arguments and returns a String, with null possible on either path.
     */
    public static String com_dradenor_org_chromium_net_impl_CronetLibraryLoader_getCronetVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17987, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return N.Mv6ut2VC();
    }

    /**
     * The Object comes first, then two longs. Returns a long.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetUploadDataStream_attachUploadDataToRequest(Object obj, long value, long value2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, new Long(value), new Long(value2)}, null, changeQuickRedirect, true, 17988, new Class[]{Object.class, Long.TYPE, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.M7EryL65(obj, value, value2);
    }

    /**
     * A single Object in and a long out.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetUploadDataStream_createAdapterForTesting(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 17989, new Class[]{Object.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.MItvHfJl(obj);
    }

    /**
     * Same argument layout as the bridge at 696, with integer 17990.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetUploadDataStream_createUploadDataStreamForTesting(Object obj, long value, long value2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, new Long(value), new Long(value2)}, null, changeQuickRedirect, true, 17990, new Class[]{Object.class, Long.TYPE, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.M2Y6Efrn(obj, value, value2);
    }

    /**
     * Takes a long, an Object, an int and a boolean packed as a Byte, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUploadDataStream_onReadSucceeded(long value, Object obj, int i, boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Integer(i), new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 17991, new Class[]{Long.TYPE, Object.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.M5Rd8371(value, obj, i, flag);
    }

    /**
     * A long and an Object, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUploadDataStream_onRewindSucceeded(long value, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 17992, new Class[]{Long.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MfwoztTg(value, obj);
    }

    /**
     * Takes one long and returns nothing.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUploadDataStream_destroy(long value) {
        if (PatchProxy.proxy(new Object[]{new Long(value)}, null, changeQuickRedirect, true, 17993, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MpJugqoo(value);
    }

    /**
     * Twelve arguments. The five booleans land as Bytes at Object array indices 4, 5, 6, 7 and 9,
     * and the ints at 3, 8, 10 and 11. For example, flag5 true is stored as Byte 1 at index 9.
     * Returns a long.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetUrlRequest_createRequestAdapter(Object obj, long value, String str, int i, boolean flag, boolean flag2, boolean flag3, boolean flag4, int i2, boolean flag5, int i3, int i4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, new Long(value), str, new Integer(i), new Byte(flag ? (byte) 1 : 0), new Byte(flag2 ? (byte) 1 : 0), new Byte(flag3 ? (byte) 1 : 0), new Byte(flag4 ? (byte) 1 : 0), new Integer(i2), new Byte(flag5 ? (byte) 1 : 0), new Integer(i3), new Integer(i4)}, null, changeQuickRedirect, true, 17994, new Class[]{Object.class, Long.TYPE, String.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.M75g3UEh(obj, value, str, i, flag, flag2, flag3, flag4, i2, flag5, i3, i4);
    }

    /**
     * Takes a long, an Object and a String, and returns a boolean.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetUrlRequest_setHttpMethod(long value, Object obj, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj, str}, null, changeQuickRedirect, true, 17995, new Class[]{Long.TYPE, Object.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MZf102MV(value, obj, str);
    }

    /**
     * A long, an Object and two Strings, returning a boolean unboxed on the patched path.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetUrlRequest_addRequestHeader(long value, Object obj, String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj, str, str2}, null, changeQuickRedirect, true, 17996, new Class[]{Long.TYPE, Object.class, String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MdiYnBiS(value, obj, str, str2);
    }

    /**
     * A long and an Object, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_start(long value, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 17997, new Class[]{Long.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MCfZMpFp(value, obj);
    }

    /**
     * Same two-argument void shape as the bridge above, with integer 17998.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_followDeferredRedirect(long value, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 17998, new Class[]{Long.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MKJOMXdn(value, obj);
    }

    /**
     * Takes a long, two Objects and two ints, and returns a boolean. Same layout as the earlier
     * readData bridge but with its own integer and target.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetUrlRequest_readData(long value, Object obj, Object obj2, int i, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj, obj2, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 17999, new Class[]{Long.TYPE, Object.class, Object.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MqDyjZKU(value, obj, obj2, i, i2);
    }

    /**
     * Takes a long, an Object and a boolean packed as a Byte, and returns nothing. Its integer is
     * 18000.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_destroy(long value, Object obj, boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18000, new Class[]{Long.TYPE, Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MyQHmzzc(value, obj, flag);
    }

    /**
     * A long and two Objects, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_getStatus(long value, Object obj, Object obj2) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, obj2}, null, changeQuickRedirect, true, 18001, new Class[]{Long.TYPE, Object.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MW4PQEsn(value, obj, obj2);
    }

    /**
     * A long, an Object and three Strings, each passed without conversion.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_setRequestProxy(long value, Object obj, String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, str, str2, str3}, null, changeQuickRedirect, true, 18002, new Class[]{Long.TYPE, Object.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.Mdd2OcOg(value, obj, str, str2, str3);
    }

    /**
     * A long, an Object and three ints, each boxed as its own Integer.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_setTimeout(long value, Object obj, int i, int i2, int i3) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Integer(i), new Integer(i2), new Integer(i3)}, null, changeQuickRedirect, true, 18003, new Class[]{Long.TYPE, Object.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MDoYVVUB(value, obj, i, i2, i3);
    }

    /**
     * A long and an Object, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_setHighestPriorityAndIgnoreLimits(long value, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 18004, new Class[]{Long.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        N.Mkts6uCh(value, obj);
    }

    /**
     * Fourteen arguments mixing four Strings, six booleans, two ints and two longs. The booleans
     * sit as Bytes at indices 2, 4, 5, 6, 11 and 12, so the Class array is the only record of
     * which positions were booleans. Returns a long.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_createRequestContextConfig(String str, String str2, boolean flag, String str3, boolean flag2, boolean flag3, boolean flag4, int i, long value, String str4, long value2, boolean flag5, boolean flag6, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, new Byte(flag ? (byte) 1 : 0), str3, new Byte(flag2 ? (byte) 1 : 0), new Byte(flag3 ? (byte) 1 : 0), new Byte(flag4 ? (byte) 1 : 0), new Integer(i), new Long(value), str4, new Long(value2), new Byte(flag5 ? (byte) 1 : 0), new Byte(flag6 ? (byte) 1 : 0), new Integer(i2)}, null, changeQuickRedirect, true, 18005, new Class[]{String.class, String.class, Boolean.TYPE, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Long.TYPE, String.class, Long.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.MeT7nQy0(str, str2, flag, str3, flag2, flag3, flag4, i, value, str4, value2, flag5, flag6, i2);
    }

    /**
     * Takes a long, a String and two ints, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_addQuicHint(long value, String str, int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Long(value), str, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 18006, new Class[]{Long.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MkR3PFpp(value, str, i, i2);
    }

    /**
     * The byte[][] is passed as its outer array reference with byte[][].class as its type,
     * followed by a boolean packed as a Byte and a long.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_addPkp(long value, String str, byte[][] bArr, boolean flag, long value2) {
        if (PatchProxy.proxy(new Object[]{new Long(value), str, bArr, new Byte(flag ? (byte) 1 : 0), new Long(value2)}, null, changeQuickRedirect, true, 18007, new Class[]{Long.TYPE, String.class, byte[][].class, Boolean.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MYgCkHcM(value, str, bArr, flag, value2);
    }

    /**
     * Takes one long and returns a long. The patched path must return a non-null Long.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_createRequestContextAdapter(long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value)}, null, changeQuickRedirect, true, 18008, new Class[]{Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.MXKEG1wK(value);
    }

    /**
     * Takes an int and returns an int, both unboxed and boxed through Integer on the patched path.
     */
    public static int com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_setMinLogLevel(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 18009, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return N.M3KhpUvk(i);
    }

    /**
     * Has no arguments and returns a byte array as the same reference from either path.
     */
    public static byte[] com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_getHistogramDeltas() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18010, new Class[0], byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        return N.Mk1bRWpj();
    }

    /**
     * A long and an Object, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_destroy(long value, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 18011, new Class[]{Long.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        N.M87pQNqP(value, obj);
    }

    /**
     * Takes a long, an Object, a String and a boolean packed as a Byte, and returns a boolean.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_startNetLogToFile(long value, Object obj, String str, boolean flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj, str, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18012, new Class[]{Long.TYPE, Object.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MLy0Pofh(value, obj, str, flag);
    }

    /**
     * Same leading four arguments as the bridge above plus an int, but with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_startNetLogToDisk(long value, Object obj, String str, boolean flag, int i) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, str, new Byte(flag ? (byte) 1 : 0), new Integer(i)}, null, changeQuickRedirect, true, 18013, new Class[]{Long.TYPE, Object.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MsHkbv6G(value, obj, str, flag, i);
    }

    /**
     * A long and an Object, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_stopNetLog(long value, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 18014, new Class[]{Long.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        N.M8vyhZHg(value, obj);
    }

    /**
     * A long, an Object and three Strings passed in order.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_setDohConfigs(long value, Object obj, String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, str, str2, str3}, null, changeQuickRedirect, true, 18015, new Class[]{Long.TYPE, Object.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MTEMf$ut(value, obj, str, str2, str3);
    }

    /**
     * A long, an Object and two Strings, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_setResolveRules(long value, Object obj, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, str, str2}, null, changeQuickRedirect, true, 18016, new Class[]{Long.TYPE, Object.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MwOGrLrr(value, obj, str, str2);
    }

    /**
     * A long and an Object, with a void return, using integer 18017.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_initRequestContextOnInitThread(long value, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 18017, new Class[]{Long.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MFnE2DOs(value, obj);
    }

    /**
     * A long, an Object and three booleans, each packed as a Byte of 1 or 0 at indices 2, 3 and 4.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_configureNetworkQualityEstimatorForTesting(long value, Object obj, boolean flag, boolean flag2, boolean flag3) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Byte(flag ? (byte) 1 : 0), new Byte(flag2 ? (byte) 1 : 0), new Byte(flag3 ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18018, new Class[]{Long.TYPE, Object.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MqkPTtTT(value, obj, flag, flag2, flag3);
    }

    /**
     * A long, an Object and one boolean packed as a Byte.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_provideRTTObservations(long value, Object obj, boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18019, new Class[]{Long.TYPE, Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.Mdpp3L2x(value, obj, flag);
    }

    /**
     * Same layout as the bridge above, with integer 18020.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_provideThroughputObservations(long value, Object obj, boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18020, new Class[]{Long.TYPE, Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MedZsyPx(value, obj, flag);
    }

    /**
     * Takes an Object, a long and a String, and returns a long.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetWebSocket_createWebSocketAdapter(Object obj, long value, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, new Long(value), str}, null, changeQuickRedirect, true, 18021, new Class[]{Object.class, Long.TYPE, String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.MRWg4Sqh(obj, value, str);
    }

    /**
     * A long, an Object and two Strings, returning a boolean.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetWebSocket_addRequestHeader(long value, Object obj, String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj, str, str2}, null, changeQuickRedirect, true, 18022, new Class[]{Long.TYPE, Object.class, String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MzjTuQXH(value, obj, str, str2);
    }

    /**
     * A long, an Object and three Strings, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetWebSocket_setRequestProxy(long value, Object obj, String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, str, str2, str3}, null, changeQuickRedirect, true, 18023, new Class[]{Long.TYPE, Object.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        N.MStfjNlS(value, obj, str, str2, str3);
    }

    /**
     * A long, an Object and three ints, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetWebSocket_setTimeout(long value, Object obj, int i, int i2, int i3) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Integer(i), new Integer(i2), new Integer(i3)}, null, changeQuickRedirect, true, 18024, new Class[]{Long.TYPE, Object.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.Mi18ChPi(value, obj, i, i2, i3);
    }

    /**
     * A long, an Object and a boolean packed as a Byte, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetWebSocket_setIgnoreSslError(long value, Object obj, boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18025, new Class[]{Long.TYPE, Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MZPn0Yhi(value, obj, flag);
    }

    /**
     * A long and an Object, with a void return.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetWebSocket_start(long value, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 18026, new Class[]{Long.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        N.M0Rxyhjz(value, obj);
    }

    /**
     * Same packing as the bridge at 969, forwarding to N.MdcvFNVP.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetWebSocket_read(long value, Object obj, boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Long(value), obj, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18027, new Class[]{Long.TYPE, Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        N.MdcvFNVP(value, obj, flag);
    }

    /**
     * Takes a long and an Object, and returns a long that a patched result must supply as a
     * non-null Long.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetWebSocket_queueSize(long value, Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 18028, new Class[]{Long.TYPE, Object.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return N.MxW8DfA6(value, obj);
    }

    /**
     * Takes a long, an Object, a String and a boolean packed as a Byte, and returns a boolean.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetWebSocket_sendText(long value, Object obj, String str, boolean flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj, str, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18029, new Class[]{Long.TYPE, Object.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MOOly7vR(value, obj, str, flag);
    }

    /**
     * Same as the bridge above except that the payload is a byte array passed by reference with
     * byte[].class as its type.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetWebSocket_sendBinary(long value, Object obj, byte[] bArr, boolean flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj, bArr, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18030, new Class[]{Long.TYPE, Object.class, byte[].class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MzG6IRj_(value, obj, bArr, flag);
    }

    /**
     * Takes a long, an Object, an int and a String, and returns a boolean.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetWebSocket_close(long value, Object obj, int i, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj, new Integer(i), str}, null, changeQuickRedirect, true, 18031, new Class[]{Long.TYPE, Object.class, Integer.TYPE, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MDPlEo69(value, obj, i, str);
    }

    /**
     * A long and an Object, returning a boolean.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetWebSocket_cancel(long value, Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 18032, new Class[]{Long.TYPE, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.M8GvH6o5(value, obj);
    }

    /**
     * Unlike the other bridges in this class whose names end in destroy, this one returns a
     * boolean, unboxed from a supported result or taken from N.MmdBMjfq. Its integer 18033 is the
     * highest in the file.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetWebSocket_destroy(long value, Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), obj}, null, changeQuickRedirect, true, 18033, new Class[]{Long.TYPE, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return N.MmdBMjfq(value, obj);
    }
}
