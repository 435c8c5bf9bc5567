/*
 * Service contract, found through ServiceFactory, that delivers results to an OaidCallack.
 */
package com.dradenor.oaid;

import android.content.Context;

import com.dradenor.router.IServiceProvider;

public interface OaidProvider extends IServiceProvider {

    void request(Context context, OaidCallack callack);
}
