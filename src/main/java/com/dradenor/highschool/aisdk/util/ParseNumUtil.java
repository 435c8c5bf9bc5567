/*
 * Parses a prefixed hexadecimal string to an int and draws bounded random ints from one lazily
 * created shared Random; each returns a fallback instead of throwing.
 */
package com.dradenor.highschool.aisdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Random;

public class ParseNumUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Holder {
        public static final Random RANDOM = new Random();

        private Holder() {}
    }

    public static int parseHexInt(String hexColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hexColor}, null, changeQuickRedirect, true, 16260, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        try {
            // The first two characters are dropped as a prefix, so "0xFF8800" parses as 16746496;
            // null, short, non-hex or above-Integer.MAX_VALUE input prints the exception and
            // yields 0.
            return Integer.parseInt(hexColor.substring(2), 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int randomInt(int min, int max) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(min), new Integer(max)}, null, changeQuickRedirect, true, 16261, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        try {
            // min is inclusive and max exclusive: min 3 and max 7 call nextInt(4) and give 3 to 6;
            // if max is not above min, nextInt throws and min is returned.
            return Holder.RANDOM.nextInt(max - min) + min;
        } catch (Exception e) {
            e.printStackTrace();
            return min;
        }
    }

}
