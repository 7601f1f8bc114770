package com.ixlebex.android.domain.di

/**
 * Qualifies types that we just want a single instance of in the project list.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ProjectListScope
