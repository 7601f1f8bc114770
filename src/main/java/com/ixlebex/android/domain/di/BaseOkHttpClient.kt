/*
 * Qualifier that tells apart bindings of the same type, allowed only on fields, functions and
 * parameters.
 */
package com.ixlebex.android.domain.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Qualifier
annotation class BaseOkHttpClient
