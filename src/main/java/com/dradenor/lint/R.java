package com.dradenor.lint;

final public class R {
    private R() {
    }
}
