/*
 * Router-provided service that reads referrer parameters, using a Context, and returns them as a
 * pair of strings.
 */
package com.syronix.nlog.api;

import android.content.Context;
import android.util.Pair;

import com.dradenor.router.IServiceProvider;

public interface IReferrerService extends IServiceProvider {

    Pair<String, String> getReferrerParams(Context context);

}
