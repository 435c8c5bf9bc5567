/*
 * Returns the serving process's YKPocess.startInitTime to the caller: receiverFromClient packs it
 * as a long and getData reads it back.
 */
package com.dradenor.communication.core.transact.impl;

import android.os.Bundle;

import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.transact.BaseMethod;

/**
 * 跨进程获取 YKPocess 初始化开始时间
 */
public class MtdGetInitLiveProcessTime extends BaseMethod {
	private static String MtdGetInitTime = "MtdGetInitTime";

	@Override
	public Bundle receiverFromClient(Bundle msgBundle) {
		Bundle bundle = new Bundle();
		bundle.putLong(MtdGetInitTime, YKPocess.startInitTime);
		return bundle;
	}

	public static long getData() {
		// getLong gives 0 if the reply has no such key.
		return transferServer(MtdGetInitLiveProcessTime.class).getLong(MtdGetInitTime);
	}
}
