/*
 * Keeps a process-wide table of server and network error codes, each paired with a display
 * message, so that a numeric code from a response can be turned into one shared object. Every
 * constant is built during class initialization, and its constructor files it in a single static
 * SparseArray keyed by code, rejecting a second entry for the same number. fromCode later reads
 * that table and adds entries for codes it has never seen. It may also rewrite the message of an
 * entry flagged as overridable, so the text held by these shared objects can change after startup.
 */
package com.baidu.homework.common.net;

import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.R;
import com.dradenor.utils.ResourceUtils;

/**
 * Instances are only made through the private constructors, either as the static constants below
 * or by fromCode for unseen codes; the registry holds exactly one object per code, so callers can
 * compare results with ==.
 */
public class CommonErrorCode {
    /**
     * Passed to each PatchProxy call in this class; when a call reports isSupported, its result is
     * used in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must stay declared above all constants: static initializers run in textual order and each
     * constructor writes into this map, so moving it lower would leave it null when the first
     * constant is built and make class initialization fail.
     */
    private static final SparseArray<CommonErrorCode> registry = new SparseArray<CommonErrorCode>();

    //region 默认错误

    // 参数错误
    public static final CommonErrorCode PARAM_ERROR = new CommonErrorCode(1, ResourceUtils.getString(R.string.common_param_error), true);

    // 网络繁忙
    public static final CommonErrorCode NETWORK_BUSY = new CommonErrorCode(2, ResourceUtils.getString(R.string.common_network_busy));

    // 用户未登录
    public static final CommonErrorCode USER_NOT_LOGGED_IN = new CommonErrorCode(3, ResourceUtils.getString(R.string.common_user_not_logged_in));

    // 操作失败
    public static final CommonErrorCode OPERATION_FAILED = new CommonErrorCode(4, ResourceUtils.getString(R.string.common_operation_failed));
    /**
     * Codes 5, 6 and 7 reuse the message of code 4; messages may repeat freely because the
     * constructor checks only the numeric code for uniqueness.
     */
    public static final CommonErrorCode OPERATION_FAILED_5 = new CommonErrorCode(5, ResourceUtils.getString(R.string.common_operation_failed));
    public static final CommonErrorCode OPERATION_FAILED_6 = new CommonErrorCode(6, ResourceUtils.getString(R.string.common_operation_failed));
    public static final CommonErrorCode OPERATION_FAILED_7 = new CommonErrorCode(7, ResourceUtils.getString(R.string.common_operation_failed));

    // 用户被封停
    public static final CommonErrorCode USER_BANNED = new CommonErrorCode(8, ResourceUtils.getString(R.string.common_user_have_been_banned));

    // 验证码错误
    public static final CommonErrorCode VERIFICATION_CODE_ERROR = new CommonErrorCode(9, ResourceUtils.getString(R.string.common_verification_code_error));
    /**
     * Shares the code-9 message under code 10; code 21003 further down does the same.
     */
    public static final CommonErrorCode VERIFICATION_CODE_ERROR_2 = new CommonErrorCode(10, ResourceUtils.getString(R.string.common_verification_code_error));

    // 账号在别处登录
    public static final CommonErrorCode ACCOUNT_LOGGED_ELSEWHERE = new CommonErrorCode(99, ResourceUtils.getString(R.string.common_the_account_logged_elsewhere), true);

    // Session登录异常
    public static final CommonErrorCode SESSION_LOGIN_ERROR = new CommonErrorCode(21005, ResourceUtils.getString(R.string.common_session_logged_error), true);
    //endregion

    //region 用户相关错误

    // 用户未注册
    public static final CommonErrorCode USER_NOT_REGISTERED = new CommonErrorCode(10000, ResourceUtils.getString(R.string.common_user_not_registered));
    // 用户已注册
    public static final CommonErrorCode USER_ALREADY_REGISTERED = new CommonErrorCode(10001, ResourceUtils.getString(R.string.common_user_already_registered));
    // 昵称包含敏感词
    public static final CommonErrorCode NAME_SENSITIVE_WORDS = new CommonErrorCode(10028, ResourceUtils.getString(R.string.common_name_contains_sensitive_words));
    // 添加用户失败
    public static final CommonErrorCode ADD_USER_FAILED = new CommonErrorCode(10002, ResourceUtils.getString(R.string.common_failed_to_add_user));
    // 邀请码不存在
    public static final CommonErrorCode INVITATION_CODE_NOT_EXIST = new CommonErrorCode(10003, ResourceUtils.getString(R.string.common_invitation_code_not_exist));
    // 头像上传失败
    public static final CommonErrorCode UPLOAD_HEAD_FAILED = new CommonErrorCode(10004, ResourceUtils.getString(R.string.common_uploading_head_failed));
    // 性别修改失败
    public static final CommonErrorCode CHANGE_GENDER_FAILED = new CommonErrorCode(10005, ResourceUtils.getString(R.string.common_failed_change_gender));
    // 昵称修改失败
    public static final CommonErrorCode CHANGE_NAME_FAILED = new CommonErrorCode(10006, ResourceUtils.getString(R.string.common_failed_change_name));
    // 昵称格式错误
    public static final CommonErrorCode INCORRECT_NAME_FORMAT = new CommonErrorCode(10024, ResourceUtils.getString(R.string.common_incorrect_name_format));
    // 邀请码已绑定设备
    public static final CommonErrorCode INVITATION_CODE_BOUND_DEVICE = new CommonErrorCode(10025, ResourceUtils.getString(R.string.common_invitation_code_bound_device));
    // 年级修改失败
    public static final CommonErrorCode CHANGE_GRADE_FAILED = new CommonErrorCode(10007, ResourceUtils.getString(R.string.common_failed_change_gradle));
    // 一个月只能修改一次昵称
    public static final CommonErrorCode NICKNAME_CHANGED_TOO_OFTEN = new CommonErrorCode(10008, ResourceUtils.getString(R.string.common_nickname_only_changed_once_a_month));
    // 获取手机验证码失败
    public static final CommonErrorCode OBTAIN_VERIFICATION_CODE_FAILED = new CommonErrorCode(10009, ResourceUtils.getString(R.string.common_failed_obtain_mobile_verification_code));
    // 绑定手机失败
    public static final CommonErrorCode BIND_MOBILE_FAILED = new CommonErrorCode(10010, ResourceUtils.getString(R.string.common_failed_bind_mobile_number));
    // 手机已被绑定或手机号不正确
    public static final CommonErrorCode MOBILE_BOUND_OR_INCORRECT = new CommonErrorCode(10011, ResourceUtils.getString(R.string.common_mobile_phone_bound_or_phone_number_incorrect));
    // 验证码无效
    public static final CommonErrorCode VERIFICATION_CODE_INVALID = new CommonErrorCode(10012, ResourceUtils.getString(R.string.common_verification_code_invalid));
    // 非法的手机号码
    public static final CommonErrorCode INVALID_MOBILE_NUMBER = new CommonErrorCode(10013, ResourceUtils.getString(R.string.common_invalid_mobile_number));
    // 已经绑定手机号
    public static final CommonErrorCode ALREADY_BOUND_NUMBER = new CommonErrorCode(10014, ResourceUtils.getString(R.string.common_already_bound_number));
    // 反馈失败
    public static final CommonErrorCode FEEDBACK_FAILED = new CommonErrorCode(10015, ResourceUtils.getString(R.string.common_feedback_failure));
    // 邀请码已被使用
    public static final CommonErrorCode INVITATION_CODE_USED = new CommonErrorCode(10016, ResourceUtils.getString(R.string.common_already_used_invitation_code));
    // 绑定邀请码失败
    public static final CommonErrorCode BIND_INVITATION_CODE_FAILED = new CommonErrorCode(10017, ResourceUtils.getString(R.string.common_bound_invitation_code_failed));
    // 生成邀请码失败
    public static final CommonErrorCode GENERATE_INVITATION_CODE_FAILED = new CommonErrorCode(10018, ResourceUtils.getString(R.string.common_generate_invitation_code_failed));
    // 手机号已绑定过其他账号
    public static final CommonErrorCode PHONE_LINKED_OTHER_ACCOUNTS = new CommonErrorCode(10019, ResourceUtils.getString(R.string.common_phone_linked_other_accounts));
    // PID不合法
    public static final CommonErrorCode PID_ILLEGAL = new CommonErrorCode(10020, ResourceUtils.getString(R.string.common_pid_illegal));
    // 反馈内容不合法
    public static final CommonErrorCode FEEDBACK_CONTENT_INVALID = new CommonErrorCode(10021, ResourceUtils.getString(R.string.common_feedback_content_invalid));
    // 还未填写邀请码
    public static final CommonErrorCode INVITATION_CODE_NOT_FILLED = new CommonErrorCode(10022, ResourceUtils.getString(R.string.common_not_fill_your_invitation_code));
    // 还未设置学校信息
    public static final CommonErrorCode SCHOOL_NOT_SET = new CommonErrorCode(10030, ResourceUtils.getString(R.string.common_not_set_school_information));
    // 附近的人已被关闭
    public static final CommonErrorCode NEARBY_PEOPLE_CLOSE = new CommonErrorCode(10032, ResourceUtils.getString(R.string.common_close_nearby_people));
    //endregion

    //region 上传及问题相关错误

    // 上传的文件不合法
    public static final CommonErrorCode INVALID_UPLOAD_FILE = new CommonErrorCode(11000, ResourceUtils.getString(R.string.common_invalid_up_file));
    // 文件过大
    public static final CommonErrorCode FILE_TOO_BIG = new CommonErrorCode(11001, ResourceUtils.getString(R.string.common_big_file));
    /**
     * Same message as 11001; only the code differs.
     */
    public static final CommonErrorCode FILE_TOO_BIG_2 = new CommonErrorCode(11002, ResourceUtils.getString(R.string.common_big_file));
    // 上传图片失败
    public static final CommonErrorCode UPLOAD_PIC_FAILED_3 = new CommonErrorCode(11003, ResourceUtils.getString(R.string.common_failed_up_pic));
    /**
     * 11003 through 11007 and 11010 all map to one upload-failure message, so a caller that must
     * tell them apart has to compare codes, not messages.
     */
    public static final CommonErrorCode UPLOAD_PIC_FAILED_4 = new CommonErrorCode(11004, ResourceUtils.getString(R.string.common_failed_up_pic));
    public static final CommonErrorCode UPLOAD_PIC_FAILED_5 = new CommonErrorCode(11005, ResourceUtils.getString(R.string.common_failed_up_pic));
    public static final CommonErrorCode UPLOAD_PIC_FAILED_6 = new CommonErrorCode(11006, ResourceUtils.getString(R.string.common_failed_up_pic));
    public static final CommonErrorCode UPLOAD_PIC_FAILED_7 = new CommonErrorCode(11007, ResourceUtils.getString(R.string.common_failed_up_pic));
    // 图片尺寸超过限制
    public static final CommonErrorCode IMAGE_SIZE_OUT_OF_LIMIT = new CommonErrorCode(11008, ResourceUtils.getString(R.string.common_image_size_out_of_limit));
    // 图片格式错误
    public static final CommonErrorCode IMAGE_FORMAT_ERROR = new CommonErrorCode(11009, ResourceUtils.getString(R.string.common_image_format_error));
    public static final CommonErrorCode UPLOAD_PIC_FAILED_10 = new CommonErrorCode(11010, ResourceUtils.getString(R.string.common_failed_up_pic));
    // 内容超长
    public static final CommonErrorCode CONTENT_TOO_LONG = new CommonErrorCode(11011, ResourceUtils.getString(R.string.common_content_len_too_long));
    // 提问失败
    public static final CommonErrorCode ASK_FAILED = new CommonErrorCode(11012, ResourceUtils.getString(R.string.common_failed_ask));
    // 提问机会不足
    public static final CommonErrorCode NO_QUESTION_OPPORTUNITY = new CommonErrorCode(11013, ResourceUtils.getString(R.string.common_no_opportunity_for_questions));
    // 回复提交失败
    public static final CommonErrorCode REPLY_COMMIT_FAILED = new CommonErrorCode(11014, ResourceUtils.getString(R.string.common_reply_commit_failed));
    // 问题不存在
    public static final CommonErrorCode NO_PROBLEM = new CommonErrorCode(11015, ResourceUtils.getString(R.string.common_there_is_no_problem));
    // 题集不存在
    public static final CommonErrorCode PROBLEM_SET_NOT_EXIST = new CommonErrorCode(50004, ResourceUtils.getString(R.string.common_problem_set_not_exist));
    // 圈子已下线
    public static final CommonErrorCode OFFLINE_CIRCLE = new CommonErrorCode(11053, ResourceUtils.getString(R.string.common_offline_circle));
    // 问题已经解决过了
    public static final CommonErrorCode PROBLEM_SOLVED = new CommonErrorCode(11016, ResourceUtils.getString(R.string.common_problem_solved));
    // 问题已经设置点赞
    public static final CommonErrorCode PROBLEM_ALREADY_PRAISED = new CommonErrorCode(11017, ResourceUtils.getString(R.string.common_question_already_set_praise));
    // 此问题已经感谢过了
    public static final CommonErrorCode QUESTION_ALREADY_THANKED = new CommonErrorCode(11025, ResourceUtils.getString(R.string.common_question_has_been_thanked));
    // 已经评价过了
    public static final CommonErrorCode ALREADY_EVALUATED = new CommonErrorCode(11026, ResourceUtils.getString(R.string.common_already_evaluation));
    // 重复提问
    public static final CommonErrorCode QUESTIONS_REPEATED = new CommonErrorCode(11018, ResourceUtils.getString(R.string.common_questions_repeatedly));
    // 问题中包含邮箱地址
    public static final CommonErrorCode PROBLEM_INCLUDES_EMAIL = new CommonErrorCode(11019, ResourceUtils.getString(R.string.common_problem_includes_email));
    // 问题删除状态无变化
    public static final CommonErrorCode PROBLEM_DELETE_STATUS_UNCHANGED = new CommonErrorCode(11020, ResourceUtils.getString(R.string.common_problem_delete_status_not_change));
    // 答案删除状态无变化
    public static final CommonErrorCode ANSWER_DELETE_STATUS_UNCHANGED = new CommonErrorCode(11021, ResourceUtils.getString(R.string.common_answer_delete_status_not_change));
    // 更新问题失败
    public static final CommonErrorCode UPDATE_PROBLEM_FAILED = new CommonErrorCode(11022, ResourceUtils.getString(R.string.common_failed_update_problem));
    // 问题已经被删除
    public static final CommonErrorCode PROBLEM_ALREADY_DELETED = new CommonErrorCode(11023, ResourceUtils.getString(R.string.common_problem_already_del));
    //endregion

    // region 礼品相关

    public static final CommonErrorCode GIFT_NOT_EXIST = new CommonErrorCode(12002, ResourceUtils.getString(R.string.common_gift_not_exist));
    /**
     * 12003 to 12006 share one message, as do 12008 and 12010 below.
     */
    public static final CommonErrorCode GIFT_EXCHANGE_FAILED = new CommonErrorCode(12003, ResourceUtils.getString(R.string.common_gift_exchange_failure));
    public static final CommonErrorCode GIFT_EXCHANGE_FAILED_2 = new CommonErrorCode(12004, ResourceUtils.getString(R.string.common_gift_exchange_failure));
    public static final CommonErrorCode GIFT_EXCHANGE_FAILED_3 = new CommonErrorCode(12005, ResourceUtils.getString(R.string.common_gift_exchange_failure));
    public static final CommonErrorCode GIFT_EXCHANGE_FAILED_4 = new CommonErrorCode(12006, ResourceUtils.getString(R.string.common_gift_exchange_failure));
    public static final CommonErrorCode GIFTS_NOT_ENOUGH = new CommonErrorCode(12007, ResourceUtils.getString(R.string.common_not_enough_gifts));
    public static final CommonErrorCode SUBMIT_RETRY = new CommonErrorCode(12008, ResourceUtils.getString(R.string.common_try_submitting_again));
    public static final CommonErrorCode ADDRESS_ALREADY_SUBMITTED = new CommonErrorCode(12009, ResourceUtils.getString(R.string.common_already_submitted_address));
    public static final CommonErrorCode SUBMIT_RETRY_2 = new CommonErrorCode(12010, ResourceUtils.getString(R.string.common_try_submitting_again));

    //endregion

    public static final CommonErrorCode CUTE_PICS_ALREADY_UPLOADED = new CommonErrorCode(13100, ResourceUtils.getString(R.string.common_already_upload_cute_pictures));

    public static final CommonErrorCode CUTE_PICS_NOT_UPLOADED = new CommonErrorCode(13101, ResourceUtils.getString(R.string.common_not_upload_cute_pictures));

    //region 好友相关
    public static final CommonErrorCode NOT_GOOD_FRIENDS = new CommonErrorCode(14003, ResourceUtils.getString(R.string.common_not_good_friends));
    //endregion

    // 余额不足
    public static final CommonErrorCode LACK_MONEY = new CommonErrorCode(11029, ResourceUtils.getString(R.string.common_lack_money));

    // region 礼包相关

    public static final CommonErrorCode NO_GIFT_PACKS = new CommonErrorCode(16003, ResourceUtils.getString(R.string.common_no_gift_packs_available));
    /**
     * The order of declaration has no effect on lookup, which goes through the registry by code,
     * so codes here need not be ascending.
     */
    public static final CommonErrorCode HANDBAG_ALREADY_RECEIVED = new CommonErrorCode(16002, ResourceUtils.getString(R.string.common_already_got_bag));
    public static final CommonErrorCode NEW_HANDBAG_NOT_EXIST = new CommonErrorCode(16001, ResourceUtils.getString(R.string.common_new_handbag_not_exist));
    public static final CommonErrorCode TASK_NOT_EXIST = new CommonErrorCode(16000, ResourceUtils.getString(R.string.common_task_not_exit));

    //endregion

    public static final CommonErrorCode TOO_MANY_SCANS = new CommonErrorCode(18000, ResourceUtils.getString(R.string.common_too_many_scan));

    //region 好友相关
    public static final CommonErrorCode ALREADY_FRIENDS = new CommonErrorCode(14005, ResourceUtils.getString(R.string.common_already_friends));
    public static final CommonErrorCode CODE_NOT_EXIST = new CommonErrorCode(14008, ResourceUtils.getString(R.string.common_code_not_exist));
    //endregion

    public static final CommonErrorCode LACK_GOLD_COINS = new CommonErrorCode(81200, ResourceUtils.getString(R.string.common_lack_gold_coins));

    //region 手机注册相关

    public static final CommonErrorCode PHONE_REGISTERED = new CommonErrorCode(21000, ResourceUtils.getString(R.string.common_phone_registered));
    public static final CommonErrorCode PHONE_NOT_REGISTERED = new CommonErrorCode(21001, ResourceUtils.getString(R.string.common_phone_not_registered));
    public static final CommonErrorCode SEND_VERIFICATION_CODE_FAILED = new CommonErrorCode(21002, ResourceUtils.getString(R.string.common_failed_send_verification_code));
    public static final CommonErrorCode ALREADY_REGISTERED = new CommonErrorCode(21008, ResourceUtils.getString(R.string.common_already_register));

    //endregion

    public static final CommonErrorCode PASSWORD_VERIFICATION_FAILED = new CommonErrorCode(21004, ResourceUtils.getString(R.string.common_password_verification_failure), true);

    public static final CommonErrorCode ALREADY_BOUGHT_7_PACKAGE = new CommonErrorCode(19006, ResourceUtils.getString(R.string.common_already_buy_7_package));

    /**
     * Registered with an empty message and not overridable, so fromCode(24003, text) leaves the
     * message empty and only records text in lastMessage.
     */
    public static final CommonErrorCode EMPTY_MESSAGE_ERROR = new CommonErrorCode(24003, "");

    public static final CommonErrorCode VERIFICATION_CODE_ERROR_3 = new CommonErrorCode(21003, ResourceUtils.getString(R.string.common_verification_code_error));

    public static final CommonErrorCode TEACHER_REGISTER_NOT_ALLOWED = new CommonErrorCode(50206, ResourceUtils.getString(R.string.common_teacher_account_not_allowed_register));

    // 服务器繁忙
    public static final CommonErrorCode SERVER_BUSY = new CommonErrorCode(18007, ResourceUtils.getString(R.string.common_server_busy_error));

    //region 网络错误

    // 网络未连接
    public static final CommonErrorCode NET_NO_CONNECTION = new CommonErrorCode(-100680000, ResourceUtils.getString(R.string.common_net_no_connecting));
    // 网络错误
    public static final CommonErrorCode NET_ERROR = new CommonErrorCode(-100680001, ResourceUtils.getString(R.string.common_net_error));
    // 数据解析错误
    public static final CommonErrorCode DATA_PARSE_ERROR = new CommonErrorCode(-100680002, ResourceUtils.getString(R.string.common_data_parser_error));
    // 超时错误
    public static final CommonErrorCode TIMEOUT_ERROR = new CommonErrorCode(-100680003, ResourceUtils.getString(R.string.common_timeout_error));
    // 请求地址不合法
    public static final CommonErrorCode ILLEGAL_URL = new CommonErrorCode(-100680004, ResourceUtils.getString(R.string.common_illegal_url));
    // 数据解析错误
    public static final CommonErrorCode DATA_PARSE_ERROR_2 = new CommonErrorCode(-100680005, ResourceUtils.getString(R.string.common_data_parser_error));
    // 认证错误
    public static final CommonErrorCode AUTHENTICATION_ERROR = new CommonErrorCode(-100680006, ResourceUtils.getString(R.string.common_authentication_error));
    // 网络错误
    public static final CommonErrorCode NET_ERROR_2 = new CommonErrorCode(-100680007, ResourceUtils.getString(R.string.common_net_error));
    // 服务器错误
    public static final CommonErrorCode SERVER_ERROR = new CommonErrorCode(-100680008, ResourceUtils.getString(R.string.common_server_error));
    // SSL连接异常
    public static final CommonErrorCode SSL_CONNECT_ERROR = new CommonErrorCode(-100680009, ResourceUtils.getString(R.string.common_ssl_connect_error));
    // 未知异常
    public static final CommonErrorCode UNKNOWN_EXCEPTION = new CommonErrorCode(-100680010, ResourceUtils.getString(R.string.common_unknown_exception));

    //endregion

    private final int code;
    /**
     * Current display text; not final because fromCode replaces it for overridable entries, and
     * every getter returns this field rather than the text the entry was built with.
     */
    private String message;
    /**
     * The message argument of the most recent fromCode call that found this entry already
     * registered, stored as given even when null or empty; it stays null until such a call
     * happens.
     */
    private String lastMessage;
    /**
     * Decides whether fromCode may replace message; true for the four constants built with true
     * above and for every entry that fromCode creates.
     */
    private final boolean messageOverridable;
    /**
     * Set only on entries that fromCode created for a code with no constant, and it stays true on
     * later lookups of that code.
     */
    private boolean fromFallback;

    /**
     * Registers the instance as a side effect, so building a second object with a used code throws
     * instead of replacing the table entry. During class initialization such a throw aborts
     * loading the whole class, so every constant's code must be distinct.
     */
    private CommonErrorCode(int code, String message, boolean messageOverridable) {
        this.code = code;
        this.message = message;
        this.messageOverridable = messageOverridable;
        // The check comes before put so the first registrant keeps the slot; the thrown object's
        // fields are set but it never enters the registry.
        if (registry.get(code) != null)
            throw new RuntimeException(String.format("Error code repeated: %d:%s", code, message));
        registry.put(code, this);
    }

    /**
     * Non-overridable form used by most constants, so fromCode never changes their message.
     */
    private CommonErrorCode(int code, String message) {
        this(code, message, false);
    }

    @Override
    public String toString() {
        // Yields code and message joined by a colon, e.g. code 3 gives "3:" followed by its
        // current text, which for an overridable entry reflects the latest non-empty fromCode
        // override.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1985, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : code + ":" + message;
    }

    //region Getter

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * getCode, getErrorNo and code() return the same field, as do getMessage, getErrorInfo and
     * message(); they differ only in name, so callers using any spelling see identical values.
     */
    public int getErrorNo() {
        return code;
    }

    public String getErrorInfo() {
        return message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    //endregion

    /**
     * Looks up the registered error code. An unknown code is registered with the given message
     * (or a generic one when it is empty); a known overridable code takes the given message if it is not empty.
     */
    public static CommonErrorCode fromCode(int code, String message) {
        // If the patch hook supplies a result it is returned as is, and none of the registry steps
        // below run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), message}, (Object) null, changeQuickRedirect, true, 1986, new Class[]{Integer.TYPE, String.class}, CommonErrorCode.class);
        if (proxy.isSupported)
            return (CommonErrorCode) proxy.result;
        // SparseArray.get returns null for a code never registered, which selects the fallback
        // branch.
        CommonErrorCode existing = registry.get(code);
        if (existing == null) {
            // Builds an overridable entry; with a null or empty message the text becomes the
            // generic unknown-error string plus ":" and the code, e.g. code 777 gives that string
            // followed by ":777". The constructor registers it, so the next call with 777 takes
            // the else-if branch instead of creating another object.
            existing = new CommonErrorCode(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.common_unknown_error) + ":" + code : message, true);
            existing.fromFallback = true;
            // Returns before lastMessage is assigned, so a newly created entry keeps lastMessage
            // null.
            return existing;
        } else if (existing.messageOverridable) {
            // An empty message keeps the current text instead of blanking it: fromCode(1, "")
            // leaves PARAM_ERROR unchanged, while fromCode(1, "bad id") makes every later
            // getMessage on that shared constant return "bad id" until another override.
            existing.message = TextUtils.isEmpty(message) ? existing.message : message;
        }
        // Recorded for every existing entry, overridable or not and even when empty, so it can
        // differ from message, e.g. after fromCode(4, "x") OPERATION_FAILED keeps its built-in
        // message while lastMessage is "x".
        existing.lastMessage = message;
        return existing;
    }
}
