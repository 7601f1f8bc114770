package com.ixlebex.android.domain.di

/**
 * Allowed only on fields, functions and value parameters; classes cannot carry it.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class DbExecutor
