/*
 * Declares three setters: the LiveUserInfo record and two boolean flags, one for success and one
 * for failure.
 */
package com.syronix.spi.service.login;

import com.baidu.homework.common.net.model.v1.LiveUserInfo;

/**
 * What the password login screen reports back (implemented by UserInfoService).
 */
public interface LoginUserService {
    void setUserInfo(LiveUserInfo userInfo);

    void markLoginSuccess(boolean success);

    void markLoginFailed(boolean failed);
}
