/*
 * Produces the one-click login panel's texts from string resources. The carrier code picks a
 * carrier name, which is formatted into the service and terms strings. The agreement line, and the
 * movement method its links need, come from AgreementTextHelper.
 */
package com.baidu.homework.activity.user.newpassport.util;

import android.content.Context;
import android.text.method.MovementMethod;

import com.syronix.airclass.usercenter.R;

/**
 * The one-click login panel's texts: which carrier certifies the number (the SDK's operator type:
 * 1 China Mobile, 2 China Unicom, 3 China Telecom), that carrier's terms, and the app's own
 * agreement links (AgreementTextHelper).
 */
public class PhoneTextFormatter {

    private static String carrier(Context context, int operator) {
        // Codes 1 to 3 map to named carriers. Zero, a negative code or anything above 3 falls
        // through to the unknown-carrier text.
        switch (operator) {
            case 1:
                return context.getString(R.string.user_carrier_cmcc);
            case 2:
                return context.getString(R.string.user_carrier_cucc);
            case 3:
                return context.getString(R.string.user_carrier_ctcc);
            default:
                return context.getString(R.string.user_carrier_unknown);
        }
    }

    /** "Certified by China Mobile" under the masked number. */
    public static CharSequence getServiceText(Context context, int operator) {
        // The carrier name fills the resource string's format placeholder; getHintText does the
        // same with the terms string.
        return context.getString(R.string.user_jiguang_sim_service, carrier(context, operator));
    }

    /** The carrier's certification terms that logging in accepts. */
    public static CharSequence getHintText(Context context, int operator) {
        return context.getString(R.string.user_jiguang_carrier_terms, carrier(context, operator));
    }

    public static CharSequence getHintTwoText(Context context) {
        return AgreementTextHelper.buildAgreementText(context);
    }

    public static class LinkHolder {
        public static MovementMethod get() {
            // Returns the shared instance the agreement line needs. Set it on the TextView showing
            // getHintTwoText, or the links take no taps.
            return AgreementTextHelper.ClickMovementMethod.getInstance();
        }
    }
}
