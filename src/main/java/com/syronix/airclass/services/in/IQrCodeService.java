/*
 * Contract for opening a QR code page and building the Intent that starts scanning.
 */
package com.syronix.airclass.services.in;

import android.content.Context;
import android.content.Intent;

import com.syronix.airclass.services.abs.AbsServiceProvider;

public interface IQrCodeService extends AbsServiceProvider {

    void toQrCodePage(Context context);

    Intent getScanIntent(Context context);
}
