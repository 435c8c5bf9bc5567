/*
 * Deprecated marker provider with no methods of its own beyond AbsServiceProvider.
 */
package com.baidu.homework.router.service;

import com.syronix.airclass.services.abs.AbsServiceProvider;

@Deprecated
public interface IQqShareUtil extends AbsServiceProvider {

}
