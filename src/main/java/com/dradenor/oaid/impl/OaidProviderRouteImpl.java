/*
 * Forwards every request to the factory's shared proxy, so all callers share one cached lookup.
 * Init does nothing.
 */
package com.dradenor.oaid.impl;

import android.content.Context;

import com.dradenor.oaid.OaidCallack;
import com.dradenor.oaid.OaidProvider;

public class OaidProviderRouteImpl implements OaidProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void request(Context context, OaidCallack callack) {
        OaidProviderFactory.getOaidProvider().request(context, callack);
    }
}
