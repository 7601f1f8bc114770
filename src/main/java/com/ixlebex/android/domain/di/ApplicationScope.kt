package com.ixlebex.android.domain.di

/**
 * Qualifies types that we just want a single instance of throughout the application.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
