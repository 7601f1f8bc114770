/*
 * Qualifier that must be on both an injection point and its provider for them to match.
 */
package com.ixlebex.android.domain.di

import javax.inject.Qualifier

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class EnvironmentDisposables
