package com.ixlebex.android.domain.di

import javax.inject.Qualifier

/**
 * Qualifies an Activity's Context, as opposed to the application's.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ActivityContext
