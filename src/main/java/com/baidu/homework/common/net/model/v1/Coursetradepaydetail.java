/*
 * Models a payment-detail request keyed by an order id, along with its reply. The reply lists
 * course items plus untyped lesson and pack lists and integer flags, all starting at empty or zero
 * values. Input stores the order id and exposes it through getParams as a boxed Long. toString
 * builds the URL from the live host instead of a signed prefix.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Coursetradepaydetail implements Serializable {

	public List<CourseItem> course = new ArrayList<CourseItem>();

	public List<Object> lesson = new ArrayList<Object>();

	public List<Object> packList = new ArrayList<Object>();

	public int imGroupFlag = 0;

	public int courseType = 0;

	public int needRealName = 0;

	/**
	 * Each entry describes one course; numeric codes such as payType, type and useAddress are kept
	 * as plain ints.
	 */
	public static class CourseItem implements Serializable {

		public long courseId = 0;

		public String courseDetailUrl = "";

		public int payType = 0;

		public String courseName = "";

		public String teacherName = "";

		public int type = 0;

		public String qq = "";

		public String qqKey = "";

		public String qqKeyI = "";

		public String uin = "";

		public String onlineTime = "";

		public int useAddress = 0;

		public String jmpUrlForCourseIndex = "";
	}

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

	    @Override
	    public Map<String, Object> getParams() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2756, new Class[0], Map.class);
	        if (proxy.isSupported) {
	            return (Map) proxy.result;
	        }
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("orderId", this.orderId);
			return parameters;
		}

	    /**
	     * orderId is a primitive long, so it can't be null, and zero is passed through unchanged.
	     */
	    private Input(long orderId
												 ) {
			__aClass = Coursetradepaydetail.class;
			__url = "/course/trade/paydetail";
			__method = 1;
			this.orderId = orderId;

		}

		public long orderId;

		@Override
		public String toString() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2757, new Class[0], String.class);
	        if (proxy.isSupported) {
	            return (String) proxy.result;
	        }
			StringBuilder sb = new StringBuilder();
						// The URL prefix comes from LiveCommonManager.getHost, not from
						// signUrl as in the other inputs.
						sb.append(LiveCommonManager.getHost());
			sb.append("/course/trade/paydetail").append("?");


				// The long is appended as decimal digits without URL encoding, which it doesn't
				// need; for orderId 42 the tail reads '?&orderId=42'.
				sb.append("&orderId=").append(orderId);
			return sb.toString();
		}

		static public Input buildInput(long orderId) {
	        // The long is boxed into the Object array, and long.class is listed beside it so the
	        // patch dispatcher sees the primitive signature.
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(orderId)}, null,
	                changeQuickRedirect, true, 2758, new Class[]{long.class}, Input.class);
	        if (proxy.isSupported) {
	            return (Input) proxy.result;
	        }
			return new Input(orderId);
		}



	}

}
