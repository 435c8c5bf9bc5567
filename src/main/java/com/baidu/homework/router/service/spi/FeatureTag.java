/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.baidu.homework.router.service.spi;

public interface FeatureTag {
}
