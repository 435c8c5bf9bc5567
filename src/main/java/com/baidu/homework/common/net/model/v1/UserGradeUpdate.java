/*
 * Describes a request that sends gradeId and isShowGrade, both ints, to the grade update path.
 * getParams boxes them into a new map. toString appends them as decimal text after a host from
 * LiveUserHelper.getHost rather than ConfigProvider, so it follows whatever host that helper
 * returns. buildInput takes gradeId first, and since both are int a swapped call still compiles.
 * The outer class holds gradeCid, which is 0 until assigned.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveUserHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改年级
 */
public class UserGradeUpdate implements Serializable {

    public static class Input extends InputBase {

        public int gradeId;
        public int isShowGrade;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> _params = new HashMap<>();
            _params.put("gradeId", gradeId);
            _params.put("isShowGrade", isShowGrade);
            return _params;
        }

        private Input(int gradeId, int isShowGrade) {
            __aClass = UserGradeUpdate.class;
            __url = "/napi/user/gradeupdate";
            __method = 1;
            this.gradeId = gradeId;
            this.isShowGrade = isShowGrade;
        }

        @Override
        public String toString() {
            StringBuilder inputUrl = new StringBuilder();
            inputUrl.append(LiveUserHelper.getHost());
            inputUrl.append("/napi/user/gradeupdate").append("?");
            // With gradeId 3 and isShowGrade 1 the query reads "?&gradeId=3&isShowGrade=1".
            inputUrl.append("&gradeId=").append(gradeId);
            inputUrl.append("&isShowGrade=").append(isShowGrade);
            return inputUrl.toString();
        }

        public static Input buildInput(int gradeId, int isShowGrade) {
            return new Input(gradeId, isShowGrade);
        }

    }

    public int gradeCid = 0;

}
