package com.ixlebex.android.domain.di

import javax.inject.Scope

/**
 * Qualifies types that we just want a single instance of throughout the current environment but
 * wipe out in case of environment switching.
 */
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class EnvironmentScope
