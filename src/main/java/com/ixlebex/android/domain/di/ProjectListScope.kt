package com.ixlebex.android.domain.di

import javax.inject.Scope

/**
 * Qualifies types that we just want a single instance of in the project list.
 */
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class ProjectListScope
