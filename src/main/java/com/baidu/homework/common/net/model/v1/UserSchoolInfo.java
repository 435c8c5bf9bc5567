/*
 * Describes a request that sends two ints, type and id, to the school info path. getParams and
 * toString both emit type before id, and toString appends them after the ConfigProvider host. The
 * outer class holds list, a SchoolItem list that starts as an empty ArrayList. Code reading it
 * therefore sees no entries rather than null unless the list is filled or replaced.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.net.model.v1.common.SchoolItem;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询学校信息
 */
public class UserSchoolInfo implements Serializable {

    public static class Input extends InputBase {

        public int id;
        public int type;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> _params = new HashMap<>();
            _params.put("type", type);
            _params.put("id", id);
            return _params;
        }

        /**
         * Parameters run type then id, the reverse of the field declarations. buildInput keeps
         * type first, so a call that swaps them still compiles and sends the two values exchanged.
         */
        private Input(int type, int id) {
            __aClass = UserSchoolInfo.class;
            __url = "/stucenter/na/ajax/schoolinfo";
            __method = 1;
            this.type = type;
            this.id = id;
        }

        @Override
        public String toString() {
            StringBuilder inputUrl = new StringBuilder();
            inputUrl.append(ServiceLoader.get(ConfigProvider.class).getHost());
            inputUrl.append("/stucenter/na/ajax/schoolinfo").append("?");
            inputUrl.append("&type=").append(type);
            // With type 2 and id 10 the query reads "?&type=2&id=10".
            inputUrl.append("&id=").append(id);
            return inputUrl.toString();
        }

        public static Input buildInput(int type, int id) {
            return new Input(type, id);
        }

    }

    public List<SchoolItem> list = new ArrayList<>();

}
