package com.ixlebex.android.domain.di

/**
 * Differentiates [mainThread] UI thread pool.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class UiScheduler
