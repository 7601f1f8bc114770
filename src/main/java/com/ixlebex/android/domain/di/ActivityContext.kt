package com.ixlebex.android.domain.di

/**
 * Qualifies an Activity's Context, as opposed to the application's.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityContext
