package com.baidu.homework.uba.api;

import com.dradenor.router.IServiceProvider;

/**
 * Entry point that hands a TimingReporter to the UBA setup.
 */
public interface IUBAInitService extends IServiceProvider {
    void initUba(TimingReporter instance);
}
