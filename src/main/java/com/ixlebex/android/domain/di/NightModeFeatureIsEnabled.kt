package com.ixlebex.android.domain.di

import javax.inject.Qualifier

/**
 * Differentiate whether the Night Mode feature flag is enabled.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class NightModeFeatureIsEnabled
