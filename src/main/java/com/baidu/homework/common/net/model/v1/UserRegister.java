/*
 * Describes a request that sends a Sex value, gradeId and invitationCode to the register path.
 * getParams and toString both turn the Sex into its enum ordinal, so the number sent follows the
 * declaration order of the Sex constants, and reordering them changes the value sent. A null sex
 * makes both methods throw NullPointerException when ordinal() is called. The outer class holds
 * user, a LiveUserInfo created with each outer instance, so it is not null unless replaced.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.sapi2.social.config.Sex;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 完善用户信息
 */
public class UserRegister implements Serializable {

    public static class Input extends InputBase {

        public Sex sex;
        public int gradeId;
        /**
         * The code is held as an int, so a code with leading zeros or letters cannot be stored
         * here.
         */
        public int invitationCode;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> _params = new HashMap<>();
            // The sex is sent by its ordinal, as toString sends it.
            _params.put("sex", sex.ordinal());
            _params.put("gradeId", gradeId);
            _params.put("invitationCode", invitationCode);
            return _params;
        }

        private Input(Sex sex, int gradeId, int invitationCode) {
            __aClass = UserRegister.class;
            __url = "/napi/user/register";
            __method = 1;
            this.sex = sex;
            this.gradeId = gradeId;
            this.invitationCode = invitationCode;
        }

        @Override
        public String toString() {
            StringBuilder inputUrl = new StringBuilder();
            inputUrl.append(ServiceLoader.get(ConfigProvider.class).getHost());
            inputUrl.append("/napi/user/register").append("?");
            // For the Sex constant declared second, with gradeId 5 and invitationCode 0, the query
            // reads "?&sex=1&gradeId=5&invitationCode=0".
            inputUrl.append("&sex=").append(sex.ordinal());
            inputUrl.append("&gradeId=").append(gradeId);
            inputUrl.append("&invitationCode=").append(invitationCode);
            return inputUrl.toString();
        }

        /**
         * The argument order is sex, gradeId, invitationCode, and because gradeId and
         * invitationCode are both int, swapping them still compiles.
         */
        public static Input buildInput(Sex sex, int gradeId, int invitationCode) {
            return new Input(sex, gradeId, invitationCode);
        }

    }

    public LiveUserInfo user = new LiveUserInfo();

}
