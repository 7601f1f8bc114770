package com.ixlebex.android.domain.di

/**
 * Qualifies types that we just want a single instance of per project
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ProjectScope
