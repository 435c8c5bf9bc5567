/*
 * Resolves an action name to a class name through the process action finder, searching with the
 * prefixes below, and instantiates that class reflectively as a BaseMethod.
 */
package com.syronix.airclass.live.action;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.communication.core.transact.BaseMethod;
import com.dradenor.process.annotation.ProcessActionContainer;

public class ActionLoader {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final String[] actionPrefixes = {"", "LiveCommon"};

	public static BaseMethod createAction(String actionName) {
		// When PatchProxy reports the call as supported through this hook, its result replaces the
		// method body.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{actionName}, null, changeQuickRedirect, true, 9363, new Class[]{String.class}, BaseMethod.class);
		if (proxyResult.isSupported) {
			return (BaseMethod) proxyResult.result;
		}
		String name = TextUtils.isEmpty("") ? ProcessActionContainer.getActionFinder(actionPrefixes).findAction(actionName) : "";
		try {
			// The class needs a public no-argument constructor; a lookup, construction or cast
			// failure lands in the catch and yields null.
			return (BaseMethod) Class.forName(name).newInstance();
		} catch (Exception e) {
			return null;
		}
	}
}
