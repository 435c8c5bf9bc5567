package com.baidu.homework.uba.api;

import com.dradenor.router.IServiceProvider;

/**
 * Entry point that hands the start properties to the UBA setup.
 */
public interface IUBAInitService extends IServiceProvider {
    void init(InitProperties properties);
}
