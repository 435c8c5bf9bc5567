/*
 * Router provider contract that turns a uri string into an Intent for a Context.
 */
package com.baidu.homework.router.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ApprouterService extends IProvider {
    Intent resolveIntent(Context context, String uri);
}
