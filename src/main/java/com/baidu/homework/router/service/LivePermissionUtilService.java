package com.baidu.homework.router.service;

import com.syronix.airclass.services.abs.AbsServiceProvider;

/**
 * @Descrpition Pemission Check
 */
public interface LivePermissionUtilService extends AbsServiceProvider {
}
