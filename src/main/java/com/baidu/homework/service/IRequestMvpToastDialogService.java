/*
 * Declares a service type that adds no methods to AbsServiceProvider.
 */
package com.baidu.homework.service;

import com.syronix.airclass.services.abs.AbsServiceProvider;

public interface IRequestMvpToastDialogService extends AbsServiceProvider {

}
