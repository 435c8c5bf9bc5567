/*
 * Default SpiService implementation with no members beyond the static patch redirect field.
 */
package com.baidu.homework.router.serviceimpl;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.spi.service.common.SpiService;

public class DefaultSpiService implements SpiService {
    public static ChangeQuickRedirect changeQuickRedirect;
}
