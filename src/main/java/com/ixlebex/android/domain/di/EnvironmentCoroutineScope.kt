/*
 * Qualifier marking which binding to inject where several share a type, usable on fields,
 * functions and parameters.
 */
package com.ixlebex.android.domain.di

import javax.inject.Qualifier

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class EnvironmentCoroutineScope
