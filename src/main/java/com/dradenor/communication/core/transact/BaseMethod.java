/*
 * Base for cross-process methods: a caller uses transferServer to send a Bundle to the handler
 * registered under this class's simple name, and the receiving side runs transfer, which hands the
 * Bundle to receiverFromClient.
 */
package com.dradenor.communication.core.transact;

import android.os.Bundle;
import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.dradenor.communication.core.connect.IPCInvoker;

// 作为接收远程方法，暂时固定为主进程接收为目标
public abstract class BaseMethod implements IMethod {
	
	@Override
	public Bundle transfer(Bundle bundle) {
		// 注意，待调用的这个方法类里面，绝对不能持有任何IO资源的耗时操作，只能捕获异常，避免崩溃！
		Bundle retBundle = null;
		// In debug builds, an exception from the handler is rethrown as a RuntimeException
		// carrying the stack trace; otherwise it is dropped and null is returned.
		try {
			retBundle = receiverFromClient(bundle);
		} catch (Exception e) {
			if (AppContext.isDebug()) {
				throw new RuntimeException("多进程异常 " + Log.getStackTraceString(e));
			}
		}
		return retBundle;
	}
	
	public abstract Bundle receiverFromClient(Bundle bundle);
	
	@Override
	public void check() {
	}
	
	public static Bundle transferServer(Class<? extends BaseMethod> clz) {
		return IPCInvoker.getInstance().transfer(MethodInvoker.getMethodId(clz));
	}
	
	public static Bundle transferServer(Class<? extends BaseMethod> clz, Bundle bundle) {
		return IPCInvoker.getInstance().transfer(MethodInvoker.getMethodId(clz), bundle);
	}
}
