/*
 * A log record with a pid, an event name and a key/value data map, stamped with an id and a
 * timestamp when it is built. Both constructors assign their fields and then call init, which sets
 * logId to the current time followed by a random number from 0 to 99 and records the time again as
 * timestamp. equals compares only logId, so two records with different contents but the same id
 * count as equal.
 */
package com.baidu.homework.livecommon.logreport.logcat.model;

import com.baidu.homework.common.utils.DateRangeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LogCatModel {
    public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * One Random shared by all instances, used only to append a number from 0 to 99 to logId.
	 */
	private static Random random = new Random();
	private String logId;
	private String pid = "";
	private String event = "";
	/**
	 * Defaults to an empty map; the three-argument constructor replaces it with the caller's map
	 * as given, which may be null.
	 */
	private Map<String, Object> data = new HashMap<String, Object>();
	/**
	 * 时间戳
	 */
	private long timestamp;
	
	public LogCatModel(String pid, String event) {
		this.pid = pid;
		this.event = event;
		init();
	}
	
	public LogCatModel(String pid, String event,
			Map<String, Object> data) {
		this.pid = pid;
		this.event = event;
		this.data = data;
		init();
		
	}
	
	private void init() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7286, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The id is the time concatenated with the random suffix, e.g. time 1700 and 42 give
		// "170042". getCurrentTime is called a second time for timestamp, so the two readings can
		// differ.
		logId = DateRangeUtils.getCurrentTime() + "" + random.nextInt(100);
		timestamp = DateRangeUtils.getCurrentTime();
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}

	public long getT() {
		return timestamp;
	}

	public String getId() {
		return logId;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7287, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return "LogCatModel{" +
				"logId=" + logId +
				", t=" + timestamp +
				", pid='" + pid + '\'' +
				", event='" + event + '\'' +
				", data='" + data + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 7288, new Class[]{Object.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if(null == o){
			return false;
		}
		if(!(o instanceof LogCatModel)){
			return false;
		}
		LogCatModel model = (LogCatModel) o;
		// pid, event, data and timestamp play no part in equality; only the ids are compared.
		if(model.logId.equals(logId)){
			return true;
		}
		return false;
	}

}
