package com.ixlebex.android.domain.di

import javax.inject.Qualifier

/**
 * Qualifies the application Context, as opposed to an Activity's.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class AppContext
