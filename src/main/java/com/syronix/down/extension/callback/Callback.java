/*
 * Empty marker interface; BaseCallbackHandler stores one instance for subclasses.
 */
package com.syronix.down.extension.callback;

public interface Callback {
}
