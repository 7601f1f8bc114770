package com.ixlebex.android.domain.di

import javax.inject.Qualifier

/**
 * Qualifies whether this is a release build
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class IsReleaseBuild
