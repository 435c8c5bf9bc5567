/*
 * Lets a service receive a Context once, right after ServiceFactory creates it.
 */
package com.dradenor.router;

import android.content.Context;

/**
 * 通过 ServiceFactory 获取的服务; 首次获取时以应用 Context 调用一次 init
 */
public interface IServiceProvider {
    void init(Context context);
}
