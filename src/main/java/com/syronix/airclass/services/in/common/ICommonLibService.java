/*
 * Contract for a provider that builds a map of shared parameters from an Activity.
 */
package com.syronix.airclass.services.in.common;

import android.app.Activity;

import com.syronix.airclass.services.abs.AbsServiceProvider;

import java.util.HashMap;

public interface ICommonLibService extends AbsServiceProvider {

    HashMap<String, Object> getCommonParams(Activity context);
}
