/*
 * Adds a string answer to the plain confirm and cancel of JsResult.
 */
package com.syronix.common.web;

/**
 * The answer to a prompt dialog: confirm with a string supplies the prompt's value.
 */
public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
