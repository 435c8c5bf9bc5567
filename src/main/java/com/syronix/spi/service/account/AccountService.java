/*
 * Declares token and phone getters, separate set and save methods for phone and for account, an
 * appeal id setter and a version check given an Activity.
 */
package com.syronix.spi.service.account;

import android.app.Activity;

/**
 * The account name, phone number and passport token that the login and bind screens keep
 * (implemented by UserInfoService).
 */
public interface AccountService {
    String getToken();

    String getPhone();

    void setPhone(String phone);

    void savePhone(String phone);

    void setAccount(String account);

    void saveAccount(String account);

    void setAppealId(String appealId);

    void checkVersion(Activity activity, boolean a, boolean b);
}
