package com.ixlebex.android.domain.di

import javax.inject.Scope

/**
 * Qualifies types that we just want a single instance of throughout the application.
 */
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class ApplicationScope
