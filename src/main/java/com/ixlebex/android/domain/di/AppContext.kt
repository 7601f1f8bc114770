package com.ixlebex.android.domain.di

/**
 * Qualifies the application Context, as opposed to an Activity's.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class AppContext
