/*
 * Declares a single no-argument, no-result hook, modelCheck, for implementers.
 */
package com.baidu.homework.common.net.model;

public interface IApiModelChecker {
    void modelCheck();
}
