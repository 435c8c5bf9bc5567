/*
 * Two fixed arrays of string resource ids, one for a signed-in user and one for a guest.
 */
package com.baidu.homework.config;

import com.syronix.airclass.R;

/**
 * The rows of the settings page, by their title string: a signed-in user also gets the account
 * rows (phone, password, payment, account cancellation).
 */
public class MenuConfig {
    /**
     * Fifteen ids; the guest list is this one without the first three and the last.
     */
    public static final int[] LOGIN_ITEMS = {
            R.string.account_safe_modify_phone,
            R.string.user_account_modify_password,
            R.string.user_account_pay_method,
            R.string.user_msg_push,
            R.string.user_course_recommend,
            R.string.user_eye_protection,
            R.string.user_check_version,
            R.string.user_evaluation,
            R.string.user_protocol,
            R.string.user_privacy_setting,
            R.string.user_info_gather,
            R.string.user_info_third_share,
            R.string.user_logcat_cache,
            R.string.user_repair_tools,
            R.string.user_cancel_user,
    };

    /**
     * Eleven ids, the same and in the same order as the middle of LOGIN_ITEMS, so a change to a
     * shared row must be made in both.
     */
    public static final int[] GUEST_ITEMS = {
            R.string.user_msg_push,
            R.string.user_course_recommend,
            R.string.user_eye_protection,
            R.string.user_check_version,
            R.string.user_evaluation,
            R.string.user_protocol,
            R.string.user_privacy_setting,
            R.string.user_info_gather,
            R.string.user_info_third_share,
            R.string.user_logcat_cache,
            R.string.user_repair_tools,
    };
}
