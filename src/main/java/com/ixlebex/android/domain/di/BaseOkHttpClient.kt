package com.ixlebex.android.domain.di

/**
 * Runtime retention keeps this marker readable through reflection on fields, functions,
 * parameters.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class BaseOkHttpClient
