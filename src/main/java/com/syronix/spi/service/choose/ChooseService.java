/*
 * Declares an int code getter and an indexed text lookup that takes a Context and an untyped
 * object.
 */
package com.syronix.spi.service.choose;

import android.content.Context;

/**
 * 公共配置源
 */
public interface ChooseService {
    /**
     * Resolved by ServiceLoader to ChooseServiceImpl; all callers share that instance.
     */
    int getChooseCode();

    String getChooseText(Context context, int index, Object choose);
}
