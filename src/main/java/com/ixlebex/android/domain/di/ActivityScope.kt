/*
 * Runtime-retained scope; bindings marked with it share one instance per component.
 */
package com.ixlebex.android.domain.di

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class ActivityScope
