/*
 * Provider contract letting callers ask whether share logging is enabled and flush it.
 */
package com.baidu.homework.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @Descrpition share log service
 */
public interface ShareLogService extends IProvider {
    boolean isEnabled();
    void flush();
}
