package com.ixlebex.android.domain.di

/**
 * Differentiate whether the Night Mode feature flag is enabled.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class NightModeFeatureIsEnabled
