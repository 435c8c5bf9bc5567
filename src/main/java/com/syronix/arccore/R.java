package com.syronix.arccore;

public final class R {
    private R() {
    }
}
