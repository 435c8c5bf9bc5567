/*
 * Marker annotation for types, methods and constructors, kept in class files but not visible
 * through runtime reflection.
 */
package com.syronix.plugin.autoprintlog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface AutoPrintLog {}
