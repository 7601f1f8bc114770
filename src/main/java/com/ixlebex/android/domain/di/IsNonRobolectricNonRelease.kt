package com.ixlebex.android.domain.di

/**
 * Qualifies whether this is a non-Robolectric, non-release build
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class IsNonRobolectricNonRelease
