/*
 * Binder stub that serves cross-process calls by method id, which is the simple class name from
 * getMethodId. transfer and check first look the id up in a static concurrent map, and fall back
 * to an action found at runtime through IProcessActionFindService. The map is filled at class load
 * with three built-in handlers and later by registerMethod. A found handler runs its own transfer
 * or check; an unknown id makes transfer return an empty Bundle and makes check do nothing.
 */
package com.dradenor.communication.core.transact;

import android.os.Bundle;
import android.os.RemoteException;

import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.mvp.IProcessActionFindService;
import com.dradenor.communication.IProcessService;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.transact.impl.MonitorLiveActivity;
import com.dradenor.communication.core.transact.impl.MtdGetInitLiveProcessTime;
import com.dradenor.communication.core.transact.impl.NormalExitLive;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 调用远程方法 {@link #transfer(String, Bundle)} <br/>
 *
 */
public class MethodInvoker extends IProcessService.Stub {
	/**
	 * Keyed by simple class name, so two handler classes with the same simple name in different
	 * packages replace each other here.
	 */
	private static ConcurrentHashMap<String, IMethod> mMap = new ConcurrentHashMap<>();
	static {
		//直播中
		MethodInvoker.mMap.put(MethodInvoker.getMethodId(MtdGetInitLiveProcessTime.class), new MtdGetInitLiveProcessTime());

		//进程间通知当前直播进程的状态
		MethodInvoker.mMap.put(MethodInvoker.getMethodId(MonitorLiveActivity.class), new MonitorLiveActivity());

		//进程间通知当前直播正常退出
		MethodInvoker.mMap.put(MethodInvoker.getMethodId(NormalExitLive.class), new NormalExitLive());
	}
	private static final String TAG = "MethodInvoker";
	@Override
	public Bundle transfer(String methodId, Bundle bundle) throws RemoteException {
		IMethod method = mMap.get(methodId);
		if (method == null) {
			// 支持运行时动态加载的扩展行为
			IProcessActionFindService findService = ServiceManager.getInstance().getService(IProcessActionFindService.class);
			IMethod dynSvc = (IMethod) findService.findProcessAction(methodId);
			if (dynSvc != null) {
				method = dynSvc;
			}
		}
		if (method != null) {
			return method.transfer(bundle);
		}
		// An unmatched id returns an empty Bundle, so the caller reads default values instead of
		// getting null.
		return new Bundle();
	}
	
	
	public static void registerMethod(BaseMethod method) {
		if (method == null) {
			return;
		}
		// The id depends only on the class, so registering a second instance of the same class
		// replaces the first.
		String methodId = getMethodId(method.getClass());
		YKPocess.L.e(TAG, "registerMethod methodId: " + methodId + " method " + methodId);
		mMap.put(methodId, method);
	}
	
	public static String getMethodId(Class<? extends BaseMethod> clz) {
		if (clz == null) {
			return "";
		}
		return clz.getSimpleName();
	}
	
	@Override
	public void check(String methodId) throws RemoteException {
		IMethod method = mMap.get(methodId);
		if (method == null) {
			// 支持运行时动态加载的扩展行为
			IProcessActionFindService findService = ServiceManager.getInstance().getService(IProcessActionFindService.class);
			IMethod dynSvc = (IMethod) findService.findProcessAction(methodId);
			if (dynSvc != null) {
				method = dynSvc;
			}
		}
		if (method != null) {
			method.check();
		}
	}
	
}
