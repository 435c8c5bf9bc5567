package com.dradenor.communication.core.transact;

import android.os.Bundle;

/**
 * Contract for a method that another process can call by id.
 */
public interface IMethod {
	/**
	 * 进程间通信调用 入口方法
	 * 请看 {@link MethodInvoker}
	 *
	 */
	Bundle transfer(Bundle bundle);
	
	/**
	 * Invoked through MethodInvoker.check; the default in BaseMethod does nothing.
	 */
	void check();
}
