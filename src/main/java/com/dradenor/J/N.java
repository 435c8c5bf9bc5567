/*
 * Declares static JNI entry points that have no Java bodies. Each call hands its primitives,
 * strings, arrays and object references straight to a native implementation and returns whatever
 * that implementation produces. The class keeps no state of its own and does nothing to load or
 * bind native code. A call made before its native function is bound throws UnsatisfiedLinkError.
 * Nothing here checks arguments, so nulls, empty arrays and out-of-range numbers all reach native
 * code unchanged.
 */
package com.dradenor.J;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * JNI 本地方法入口，方法由 native 层按名称绑定
 */
public class N {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Any change to a method name, its parameter list or this class's package needs the same
     * change in the native binding. Otherwise calls to that method fail with UnsatisfiedLinkError.
     */
    public static native int M3KhpUvk(int intValue);

    /**
     * A null String reaches native code as a null reference, because the Java side never rejects
     * it.
     */
    public static native void Mi3utbSm(String text);

    /**
     * MsYUudaD declares exactly this parameter list (String, long, four ints) and return type. The
     * compiler cannot catch a mix-up between the two, so callers must pick by name.
     */
    public static native long M_wEzb$p(String text, long longValue, int intValue, int intValue2, int intValue3, int intValue4);

    /**
     * Many methods here take a long followed by an Object as their first two arguments. The Object
     * is typed only as Object, so a wrong runtime type compiles fine and can only surface in
     * native code.
     */
    public static native void MFnE2DOs(long longValue, Object obj);

    public static native void M8vyhZHg(long longValue, Object obj);

    public static native void M6ah6eRe(String text, long longValue);

    public static native void Md9FmqC2(int intValue, String text);

    public static native boolean MVCyqUYm(String text, String text2);

    public static native boolean MXubfPnt();

    public static native boolean MzjTuQXH(long longValue, Object obj, String text, String text2);

    /**
     * The long is passed as a full 64-bit value with no narrowing on the Java side.
     */
    public static native void MpJugqoo(long longValue);

    public static native int Mvw7Apuh(String text, int intValue);

    public static native void MaM5ACUH(long longValue, long longValue2);

    public static native boolean MLy0Pofh(long longValue, Object obj, String text, boolean flag);

    public static native boolean MWRNMNOJ(long longValue);

    public static native long MeNN4IT9(String text, long longValue, boolean flag);

    public static native boolean MzG6IRj_(long longValue, Object obj, byte[] bytes, boolean flag);

    public static native void MZPn0Yhi(long longValue, Object obj, boolean flag);

    public static native void MIEfl6K6(long longValue, Object obj);

    public static native void MBE$q8QD();

    public static native boolean MdiYnBiS(long longValue, Object obj, String text, String text2);

    public static native void MUwSuVP5(long longValue, Object obj, long longValue2, int intValue);

    public static native void MwOGrLrr(long longValue, Object obj, String text, String text2);

    /**
     * Any array or String result may be null, because native code can return null for every
     * reference type. Callers of this and the other reference-returning methods must handle that.
     */
    public static native byte[] Mk1bRWpj();

    public static native void MMhY3pEE(String text, long longValue);

    public static native long MRWg4Sqh(Object obj, long longValue, String text);

    public static native void MPiyDm3h();

    /**
     * Mm_VkBVW takes the same first six parameters, with no trailing boolean, and returns nothing.
     * The String[] is passed by reference, so native code sees the caller's elements as they are
     * at call time.
     */
    public static native int Mpo1IVyk(long longValue, Object obj, String text, int intValue, String text2, String[] texts, boolean flag);

    public static native void Mm_VkBVW(long longValue, Object obj, String text, int intValue, String text2, String[] texts);

    public static native boolean MjV$aGjS(String text, byte[] bytes);

    public static native void MWaRnGWL(long longValue, Object obj, long[] longs);

    /**
     * The byte parameter is signed in Java. A value from 128 to 255 must be passed in its negative
     * form; for example 200 becomes (byte) -56.
     */
    public static native void MQd5hNQD(int intValue, boolean flag, boolean flag2, byte byteValue, byte[] bytes, Object obj, long longValue, String text);

    public static native long MxW8DfA6(long longValue, Object obj);

    public static native long MdQ27wvF(String text, long longValue, int intValue);

    public static native void Mf4wdJEm(String text, long longValue);

    public static native long M2Y6Efrn(Object obj, long longValue, long longValue2);

    public static native void Mn9o2gbl(int intValue);

    public static native void M5Rd8371(long longValue, Object obj, int intValue, boolean flag);

    public static native void MIdTJeJy();

    public static native String MYCsv$uy(String text);

    /**
     * All five arrays are passed by reference, so any element native code writes is visible in the
     * caller's array after the call. Nothing here checks that their lengths agree.
     */
    public static native void McFVt$Qq(String[] texts, int[] ints, int[] ints2, long[] longs, long[] longs2);

    public static native int MEu9Vh2u();

    public static native void M39Kg9ua(String text);

    public static native void MGsolOGa();

    public static native String MhPLBPQ0(String text, String text2);

    public static native long MsYUudaD(String text, long longValue, int intValue, int intValue2, int intValue3, int intValue4);

    public static native String MXKfWx83();

    public static native String MVQXGDu1(String text);

    public static native void M_$qvq6r();

    public static native void MYqLp63F();

    public static native void MTVzkN3o(String text);

    public static native int MXJLoarq(String text);

    public static native void MyQHmzzc(long longValue, Object obj, boolean flag);

    public static native void M87pQNqP(long longValue, Object obj);

    public static native long M9Mli2ij(Object obj);

    public static native void MKJOMXdn(long longValue, Object obj);

    public static native void M9rFis60(long longValue, Object obj, int intValue, String text);

    /**
     * The byte[][] reaches native code as an array of array references. Java does not force a
     * rectangular shape, so inner arrays may be null or of different lengths.
     */
    public static native void MYgCkHcM(long longValue, String text, byte[][] byteArrays, boolean flag, long longValue2);

    public static native long MhCAIor3();

    public static native void MCJbKKlS(long longValue, Object obj, long longValue2, String text);

    public static native void MW4PQEsn(long longValue, Object obj, Object obj2);

    public static native void M1WH75r6(long longValue, Object obj, long longValue2);

    public static native void MfwoztTg(long longValue, Object obj);

    public static native void M31U7Tpu(String text, String text2);

    public static native void MkR3PFpp(long longValue, String text, int intValue, int intValue2);

    public static native void M_j_3$KG(String[] texts);

    public static native void Mdd2OcOg(long longValue, Object obj, String text, String text2, String text3);

    public static native void M2fxNVWX(long longValue, Object obj, long longValue2);

    public static native boolean MvlRRjQA(long longValue, Object obj, Object[] objects, int[] ints, int[] ints2, boolean flag);

    public static native boolean M8GvH6o5(long longValue, Object obj);

    public static native void Mq8WZRmT();

    public static native void Mkts6uCh(long longValue, Object obj);

    public static native void Mdpp3L2x(long longValue, Object obj, boolean flag);

    public static native void MdcvFNVP(long longValue, Object obj, boolean flag);

    public static native void MedZsyPx(long longValue, Object obj, boolean flag);

    public static native void MLGAc8TC(long longValue, Object obj, boolean flag);



    public static native void M0EHkIHm(String text, String text2);

    /**
     * Booleans and ints are interleaved here, so swapping two arguments of the same type still
     * compiles. Call sites must keep this exact positional order.
     */
    public static native long M0ZR7ein(Object obj, long longValue, boolean flag, boolean flag2, boolean flag3, int intValue, boolean flag4, int intValue2);

    public static native void M0Rxyhjz(long longValue, Object obj);

    public static native void MuE$sOhG(String text, long longValue, int intValue, long longValue2);

    public static native void MzB0rP1m(String text);

    public static native long MItvHfJl(Object obj);

    public static native void MdPom3XV(String text);

    public static native void M_FH_4kv(long longValue);

    public static native void MdYLyFk8(long longValue);

    public static native long M7EryL65(Object obj, long longValue, long longValue2);

    public static native void MoHmK32i(long longValue, long longValue2);

    /**
     * Twelve positional arguments, including five booleans and three trailing ints. A transposed
     * flag or int is not caught by the compiler.
     */
    public static native long M75g3UEh(Object obj, long longValue, String text, int intValue, boolean flag, boolean flag2, boolean flag3, boolean flag4, int intValue2, boolean flag5, int intValue3, int intValue4);

    public static native void MRynKEYw(long longValue);

    public static native void MDa_M7DJ(String text, String text2);

    public static native void MbIMo3mn(long longValue, Object obj, int intValue, long longValue2);

    public static native void M2NwZho3(String[] texts);

    public static native void MGHOHSmd();

    public static native void M9iCQ5nP();

    public static native String MZHbks4h(int intValue);

    public static native void MCxIML_6(String text, long longValue, int intValue, long longValue2);

    public static native void My8lHZTg(String text, long longValue, long longValue2);

    public static native String MxHHlNUa(String text);

    public static native void MpaxHa0a(String text, long longValue, int intValue, long longValue2);

    public static native void MqkPTtTT(long longValue, Object obj, boolean flag, boolean flag2, boolean flag3);

    public static native boolean MmdBMjfq(long longValue, Object obj);

    public static native long MXKEG1wK(long longValue);

    public static native void M7dPhkar(long longValue, Object obj, int intValue);

    public static native void M4CMsM29();

    public static native String Mtthhj6c(String text);

    public static native void MCfZMpFp(long longValue, Object obj);

    public static native void MTEMf$ut(long longValue, Object obj, String text, String text2, String text3);

    public static native void Mi18ChPi(long longValue, Object obj, int intValue, int intValue2, int intValue3);

    public static native void McJS5CSj();

    public static native void Mapgw4oh(String text);

    public static native boolean MzMgPKNz(String text);

    public static native void MStfjNlS(long longValue, Object obj, String text, String text2, String text3);

    public static native void Mt2erS25();

    public static native void MexCyz9H(String text, String text2);

    public static native boolean M4oo2_fK(String text, String text2);

    public static native void M6GDQKmn();

    public static native boolean M7AHLyRj(int intValue);

    public static native boolean M7VwYkN$(String text);

    /**
     * Besides the array itself being null, individual elements of the returned String[] may also
     * be null.
     */
    public static native String[] MD0qz0FU();

    public static native boolean MDPlEo69(long longValue, Object obj, int intValue, String text);

    public static native void MDoYVVUB(long longValue, Object obj, int intValue, int intValue2, int intValue3);

    public static native void MLaKH4h$(long longValue, Object obj);

    public static native boolean MOOly7vR(long longValue, Object obj, String text, boolean flag);

    public static native void MOzdhwMt(String text, long longValue, long longValue2);

    public static native void MR7aAzv1(String text, long longValue, int intValue, long longValue2);

    public static native long MVJ5mbMv();

    public static native int MXZa7$fe();

    public static native void MY9WuFF2(long longValue);

    public static native boolean MZf102MV(long longValue, Object obj, String text);

    public static native long MdCPIqzL(int intValue, int intValue2, boolean flag, boolean flag2, byte byteValue, byte[] bytes);

    /**
     * Fourteen parameters mixing Strings, booleans, ints and longs. Argument order is the only
     * thing tying each value to its meaning on the native side.
     */
    public static native long MeT7nQy0(String text, String text2, boolean flag, String text3, boolean flag2, boolean flag3, boolean flag4, int intValue, long longValue, String text4, long longValue2, boolean flag5, boolean flag6, int intValue2);

    public static native void MidnjcDo(String text);

    public static native void MmR1g9sx(int intValue);

    public static native boolean MqDyjZKU(long longValue, Object obj, Object obj2, int intValue, int intValue2);

    public static native boolean MrLqRvZL(long longValue, Object obj, Object obj2, int intValue, int intValue2);

    public static native void MsHkbv6G(long longValue, Object obj, String text, boolean flag, int intValue);

    public static native String Mv6ut2VC();

    /**
     * The Throwable is passed as an ordinary argument value; handing it over does not throw it in
     * the caller.
     */
    public static native void MyCrtPCS(boolean flag, Throwable throwable);

}
