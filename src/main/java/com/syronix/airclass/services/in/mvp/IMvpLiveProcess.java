/*
 * Declares four calls: whether the current process is the live one, starting it, stopping it with
 * a flag, and setting multi-process mode.
 */
package com.syronix.airclass.services.in.mvp;

import com.syronix.airclass.services.abs.AbsServiceProvider;

/**
 * Starts and stops the separate live process.
 */
public interface IMvpLiveProcess extends AbsServiceProvider {
    boolean isLiveProcess();

    void startLiveProcess();

    void stopLiveProcess(boolean z);

    void setIsOpenMulProcess(boolean open);
}
