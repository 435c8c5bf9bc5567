package com.syronix.airclass.services.abs;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Base of every airclass service: an ARouter provider, found by ServiceManager through its
 * interface and given the Context once in init.
 */
public interface AbsServiceProvider extends IProvider {
}
