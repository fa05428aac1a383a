/*
 * Qualifier annotation that distinguishes one injected binding from others of the same type.
 */
package com.valvotia.android.maker.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
