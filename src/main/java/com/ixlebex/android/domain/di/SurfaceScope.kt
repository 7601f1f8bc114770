package com.ixlebex.android.domain.di

/**
 * Qualifies types that we just want a single instance of during a single display of
 * a surface, but do not keep between different displays of a surface even if those may
 * occur within the same application run
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class SurfaceScope
