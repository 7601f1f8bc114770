package com.ixlebex.android.domain.di

/**
 * Differentiates [io] IO thread pool.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class IoScheduler
