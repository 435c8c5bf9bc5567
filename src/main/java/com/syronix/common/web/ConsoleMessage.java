/*
 * Engine-neutral console message read through four accessors; SystemWebChromeClientProxy builds
 * one for each system message and maps its level by enum name.
 */
package com.syronix.common.web;

/**
 * A console message from the page, whichever engine reported it.
 */
public abstract class ConsoleMessage {

    /**
     * Names match both engines' levels, so a level converts by name.
     */
    public enum MessageLevel {
        TIP, LOG, WARNING, ERROR, DEBUG
    }

    public abstract MessageLevel messageLevel();

    public abstract String message();

    public abstract String sourceId();

    public abstract int lineNumber();
}
