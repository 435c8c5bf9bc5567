/*
 * Holds a dialog request whose texts default to "" rather than null; cancelOutside is a long, 0
 * unless set.
 */
package com.syronix.action.data;

/**
 * A dialog that a page asks for: title, text and up to three buttons; cancelOutside 1 lets a tap
 * outside close it.
 */
public class PluginDialogData {
    public String title = "";
    public String description = "";
    public String negativeText = "";
    public String positiveText = "";
    public String neutralText = "";
    public long cancelOutside;
}
