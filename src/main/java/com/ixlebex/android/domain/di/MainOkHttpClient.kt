/*
 * Qualifier that distinguishes same-typed bindings and stays readable at runtime through
 * reflection.
 */
package com.ixlebex.android.domain.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Qualifier
annotation class MainOkHttpClient
