package com.ixlebex.android.domain.di

import javax.inject.Qualifier

/**
 * Qualifies whether this is a store release build
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class IsStoreReleaseBuild
