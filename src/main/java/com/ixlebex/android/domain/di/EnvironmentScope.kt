package com.ixlebex.android.domain.di

/**
 * Qualifies types that we just want a single instance of throughout the current environment but
 * wipe out in case of environment switching.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class EnvironmentScope
