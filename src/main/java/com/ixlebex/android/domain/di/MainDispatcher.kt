package com.ixlebex.android.domain.di

import javax.inject.Qualifier

/**
 * Differentiates [Main] UI thread pool.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class MainDispatcher
