package com.syronix.page.delegate;

/**
 * The default state helper: nothing beyond its binding to the page.
 */
public class DefaultStateHelper extends BasePageHelper implements StateHelper {
}
