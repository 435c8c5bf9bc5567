package com.baidu.homework.imsdk;

import com.dradenor.router.IServiceProvider;

/** Routed service of the long-connection (LCS) messaging setup; init is its only member. */
public interface LcsRouterService extends IServiceProvider {
}
