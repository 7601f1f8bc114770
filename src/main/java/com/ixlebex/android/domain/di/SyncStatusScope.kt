package com.ixlebex.android.domain.di

/**
 * Scope for sync status dependencies, so that their listeners do not leak across
 * different surfaces.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class SyncStatusScope
