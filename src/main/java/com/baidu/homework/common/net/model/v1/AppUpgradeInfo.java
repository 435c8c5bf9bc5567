/*
 * Describes an upgrade-check request and the shape of its reply. The nested Input is created
 * through buildInput and records four string values along with the endpoint path. getParams hands
 * those values to the network layer as a map, and toString renders the same values as a signed URL
 * with an encoded query. AppUpgradeInfo and UpdateInfo hold the reply; every field starts at zero,
 * an empty string or an empty list, so a fresh object has no nulls.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUpgradeInfo implements Serializable {

	public UpdateInfo updateInfo = new UpdateInfo();

	public long match = 0;

	public String value = "";

	public static class UpdateInfo implements Serializable {

		public long taskId = 0;

		public long forceUpdate = 0;

		public String title = "";

		public String content = "";

		public String vc = "";

		public String vcname = "";

		public String url = "";

        /**
         * triggerSources is a list of longs, whereas the request's triggerSource is a single
         * string.
         */
        public List<Long> triggerSources = new ArrayList<>();
	}

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

	    @Override
	    public Map<String, Object> getParams() {
	        // Each Robust-instrumented method starts this way: when a hot-fix patch takes over the
	        // method, the patch's result is returned and the body below is skipped.
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2667, new Class[0], Map.class);
	        if (proxy.isSupported) {
	            return (Map) proxy.result;
	        }
			// The keys match the query names in toString, so both forms of the request carry the
			// same four values; a null field is stored as a null map value.
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("triggerSource", this.triggerSource);
			parameters.put("courseId", this.courseId);
			parameters.put("lessonId", this.lessonId);
			parameters.put("liveStage", this.liveStage);
			return parameters;
		}

	    /**
	     * The constructor is private, so classes outside AppUpgradeInfo obtain an Input through
	     * buildInput.
	     */
	    private Input(String triggerSource,String courseId,String lessonId,String liveStage
												 ) {
			__aClass = AppUpgradeInfo.class;
			__url = "/tethysui/switch/upgrade";
			__pid = "";
			__method = 1;
			this.triggerSource = triggerSource;
			this.courseId = courseId;
			this.lessonId = lessonId;
			this.liveStage = liveStage;

		}

		public String triggerSource;
		public String courseId;
		public String lessonId;
		public String liveStage;

		@Override
		public String toString() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2668, new Class[0], String.class);
	        if (proxy.isSupported) {
	            return (String) proxy.result;
	        }
			StringBuilder sb = new StringBuilder();
						sb.append(HttpConfigProxy.signUrl(__pid));
			// Because '?' is followed directly by '&', the query starts '?&triggerSource='; each
			// value is URL-encoded.
			sb.append("/tethysui/switch/upgrade").append("?");


				sb.append("&triggerSource=").append(StringUtils.urlEncode(triggerSource));
				sb.append("&courseId=").append(StringUtils.urlEncode(courseId));
				sb.append("&lessonId=").append(StringUtils.urlEncode(lessonId));
				sb.append("&liveStage=").append(StringUtils.urlEncode(liveStage));
			return sb.toString();
		}

		static public Input buildInput(String triggerSource,String courseId,String lessonId,String liveStage) {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{triggerSource,courseId,lessonId,liveStage}, null,
	                changeQuickRedirect, true, 2669, new Class[]{String.class,String.class,String.class,String.class}, Input.class);
	        if (proxy.isSupported) {
	            return (Input) proxy.result;
	        }
			return new Input(triggerSource,courseId,lessonId,liveStage);
		}



	}

}
