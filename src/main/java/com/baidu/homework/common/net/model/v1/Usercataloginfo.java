/*
 * Models the response of the course user catalog-info endpoint, whose only data is a Raccoon block
 * of display flags, a jump link and tips, together with an Input that describes the request. Input
 * fills the InputBase fields, sends no parameters and builds its URL from LiveUserHelper's base
 * URL instead of a ConfigProvider host.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveUserHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 用户系列课程信息接口
 *
 * /course/user/cataloginfo
 */
public class Usercataloginfo implements Serializable {

    /**
     * Starts as an empty Raccoon, so the field is non-null until something assigns another value.
     */
    public Raccoon raccoon = new Raccoon();

    public static class Raccoon implements Serializable {
        /**
         * Flags are ints with 0 as the default, and the strings default to empty rather than null.
         */
        public int isShow = 0; //是否展示
        public String jumpUrl = ""; //跳转链接
        public String tips = "";
        public int isHorizontal = 0; //列表是否横向展示

        @Override
        public String toString() {
            return "Raccoon{" +
                    "isShow=" + isShow +
                    ", jumpUrl='" + jumpUrl + '\'' +
                    ", tips='" + tips + '\'' +
                    ", isHorizontal=" + isHorizontal +
                    '}';
        }
    }

    public static class Input extends InputBase {

        private Input() {
            __aClass = Usercataloginfo.class;
            __url = "/course/user/cataloginfo";
            __method = 1;
        }

        public static Input buildInput() {


            return new Input();
        }

        public Map<String, Object> getParams() {

            Map<String, Object> params = new HashMap<String, Object>();

            return params;
        }


        @Override
        public String toString() {

            StringBuilder builder = new StringBuilder();

            // The base comes from LiveUserHelper, so this URL can point at a different host than
            // the ConfigProvider-based requests in this package.
            builder.append(LiveUserHelper.getBaseUrl());
            builder.append("/course/user/cataloginfo");

            builder.append("?");

            return builder.toString();
        }

    }

    /**
     * Includes the Raccoon through its own toString, so all four of its fields appear in the
     * output.
     */
    @Override
    public String toString() {
        return "Usercataloginfo{" +
                "raccoon=" + raccoon +
                '}';
    }
}
