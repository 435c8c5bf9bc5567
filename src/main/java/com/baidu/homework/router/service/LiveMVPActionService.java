/*
 * Empty marker interface that adds nothing beyond its AbsServiceProvider base.
 */
package com.baidu.homework.router.service;

import com.syronix.airclass.services.abs.AbsServiceProvider;

public interface LiveMVPActionService extends AbsServiceProvider {
}
