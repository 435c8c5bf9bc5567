package com.syronix.page.delegate;

/**
 * A page helper that PageDelegate hands out; its behaviour is the page's own.
 */
public interface StateHelper extends PageHelper {
}
