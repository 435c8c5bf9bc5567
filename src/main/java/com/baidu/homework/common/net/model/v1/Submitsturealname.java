/*
 * Describes a request that sends a student name and an int encrypt value. getParams returns both
 * under keys "studentName" and "encrypt". toString writes them as query values after the
 * ConfigProvider host and the path also held in __url, and only the name goes through
 * CryptoUtils.encode. Unlike most Input classes here, the constructor is public and there is no
 * buildInput. The outer class, set as __aClass, holds status, which is false until assigned.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CryptoUtils;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 更换真实姓名
 */
public class Submitsturealname implements Serializable {

    public static class Input extends InputBase {

        public String studentName;
        public int encrypt;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> _params = new HashMap<>();
            _params.put("studentName", studentName);
            _params.put("encrypt", encrypt);
            return _params;
        }

        public Input(String studentName, int encrypt) {
            __aClass = Submitsturealname.class;
            __url = "/frontcourse/public/student/submitsturealname";
            __pid = "";
            // __method is 0 here, while the other Input classes in these files set 1.
            __method = 0;
            this.studentName = studentName;
            this.encrypt = encrypt;
        }

        @Override
        public String toString() {
            StringBuilder inputUrl = new StringBuilder();
            inputUrl.append(ServiceLoader.get(ConfigProvider.class).getHost());
            inputUrl.append("/frontcourse/public/student/submitsturealname").append("?");
            inputUrl.append("&studentName=").append(CryptoUtils.encode(studentName));
            // encrypt is an int and is appended as its decimal text with no encoding, so a value
            // of 1 gives "&encrypt=1".
            inputUrl.append("&encrypt=").append(encrypt);
            return inputUrl.toString();
        }

    }

    public boolean status = false;

}
