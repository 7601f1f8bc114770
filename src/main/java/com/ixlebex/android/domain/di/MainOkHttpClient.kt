package com.ixlebex.android.domain.di

/**
 * Same retention and targets as BaseOkHttpClient, so both mark the same kinds of element.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class MainOkHttpClient
