package com.ixlebex.android.domain.di

/**
 * Differentiates DB [Io] thread pool.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class DbScheduler
