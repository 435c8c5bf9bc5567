/*
 * Names the login screens' statistics events and gives each one a fixed id string, built once when
 * the enum class loads.
 */
package com.baidu.homework.activity.user.stat;

/**
 * The login screens' statistics events; each one's id is its name with the "LOGIN_" prefix.
 */
public enum LoginStatEvent {
    AGREEMENT_SHOW,
    BACK_CLICK,
    CODE_INPUT_CLICK,
    CODE_LOGIN_CLICK,
    FIND_PSWD_SHOW,
    FORGET_PASSWORD_CLICK,
    GET_CODE_CLICK,
    LOGIN_CLICK,
    LOGIN_FAIL,
    LOGIN_SUCCESS,
    ONE_KEY_LOGIN_FAILED,
    ONE_KEY_LOGIN_SUCCESS,
    OTHER_LOGIN_CLICK,
    PAGE_CREATE,
    PAGE_RESUME,
    PAGE_RESUMED,
    PAGE_SHOW,
    PASSWORD_INPUT_CLICK,
    PASSWORD_LOGIN_CLICK,
    PHONE_INPUT_CLICK,
    PIN_CODE_INPUT_CLICK,
    PSWD_INPUT_CLICK,
    RESET_SUCCESS,
    SET_PASSWORD_INPUT_CLICK,
    SET_PASSWORD_LOGIN_SUCCESS,
    SET_PASSWORD_PAGE_SHOW,
    SET_PASSWORD_SUBMIT_CLICK,
    SPLASH_LOGIN_SUCCESS,
    SPLASH_SHOW,
    SPLASH_TO_VERIFY_CODE,
    UNION_LOGIN_SUCCESS,
    USER_INFO_EMPTY,
    USER_INFO_FAIL,
    VIEWS_INITIALIZED;

    public final String eventId;

    LoginStatEvent() {
        // The id follows the constant's name, so renaming a constant changes what is reported;
        // LOGIN_CLICK, for one, becomes "LOGIN_LOGIN_CLICK". The order of the constants does not
        // affect any id.
        this.eventId = "LOGIN_" + name();
    }
}
