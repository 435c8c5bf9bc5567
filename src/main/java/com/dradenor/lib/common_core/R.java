package com.dradenor.lib.common_core;

public final class R {
    private R() {
    }
}
