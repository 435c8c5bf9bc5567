package com.syronix.spi.service.login;

import com.baidu.homework.common.net.model.v1.LiveUserInfo;

/**
 * What the password login screen reports back (the user area's UserInfoService).
 */
public interface LoginUserService {
    void setUserInfo(LiveUserInfo userInfo);

    void markLoginSuccess(boolean success);

    void markLoginFailed(boolean failed);
}
