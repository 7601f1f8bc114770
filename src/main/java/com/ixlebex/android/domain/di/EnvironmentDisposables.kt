package com.ixlebex.android.domain.di

/**
 * RUNTIME retention stores it in class files and exposes it to reflection.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class EnvironmentDisposables
