package com.ixlebex.android.domain.di

/**
 * Qualifies whether this is a store release build
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class IsStoreReleaseBuild
