package com.ixlebex.android.domain.di

/**
 * Differentiates [Main] UI thread pool.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher
