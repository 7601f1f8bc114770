package com.ixlebex.android.domain.di

/**
 * Lacking a PROPERTY target, a property annotated with this lands on its parameter or field.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class EnvironmentCoroutineScope
