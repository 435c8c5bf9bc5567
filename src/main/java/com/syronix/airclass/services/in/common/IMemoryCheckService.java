/*
 * Declares one hook that takes an object and a string naming its source.
 */
package com.syronix.airclass.services.in.common;

import com.syronix.airclass.services.abs.AbsServiceProvider;

/**
 * 内存泄漏检查
 */

public interface IMemoryCheckService extends AbsServiceProvider {

    void checkMemory(Object object, String from);
}
