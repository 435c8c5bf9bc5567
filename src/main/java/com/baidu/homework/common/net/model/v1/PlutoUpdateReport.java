/*
 * Describes the update report call, which posts a task id and a status. Its response class has no
 * fields, so the model parsed from data carries nothing. buildInput is the only way to make an
 * Input, and its constructor sets the endpoint, the model class and method 1 (Volley's POST).
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Response for the update report; it carries no payload that callers read.
 */
public class PlutoUpdateReport implements Serializable {


    public static class Input extends InputBase {

        /**
         * Like the update check, it leaves __pid as InputBase has it, and toString passes that
         * value to signUrl.
         */
        private Input(long taskId, int status) {
            __aClass = PlutoUpdateReport.class;
            __url = "/pluto/app/updatereport";
            __method = 1;
            this.taskId = taskId;
            this.status = status;
        }

        public long taskId;

        public int status;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("taskId", taskId);
            params.put("status", status);
            return params;
        }

        @Override
        public String toString() {
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(HttpConfigProxy.signUrl(__pid));
            uriBuilder.append("/pluto/app/updatereport").append("?");
            // Both values are numbers and are written unescaped.
            uriBuilder.append("&taskId=").append(taskId);
            uriBuilder.append("&status=").append(status);
            return uriBuilder.toString();
        }

        public static Input buildInput(long taskId, int status) {
            return new Input(taskId, status);
        }

    }

}
