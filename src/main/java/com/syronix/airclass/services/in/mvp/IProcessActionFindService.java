/*
 * Contract that maps a view class name, passed as a string, to an untyped object.
 */
package com.syronix.airclass.services.in.mvp;

import com.syronix.airclass.services.abs.AbsServiceProvider;

/**
 * 自动注册绑定MVP ProcessAction.
 */

public interface IProcessActionFindService extends AbsServiceProvider {

    Object findProcessAction(String viewClassName);

}
