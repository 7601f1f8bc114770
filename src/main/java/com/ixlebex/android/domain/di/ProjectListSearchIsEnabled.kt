package com.ixlebex.android.domain.di

/**
 * Differentiate whether the project search feature flag is enabled.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ProjectListSearchIsEnabled
