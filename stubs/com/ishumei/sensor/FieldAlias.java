/*
 * Stand-in for Shumei's anti-fraud SDK's FieldAlias (an anti-fraud service, not rebuilt): the short
 * key a DeviceProfile field is sent under.
 */
package com.ishumei.sensor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldAlias {
    String value();
}
