/*
 * Builds SpecificationAnalytics instances for Dagger from a Provider of the analytics datasource.
 * create wraps the provider once, and each get() call asks the provider for a datasource and
 * returns a fresh instance through newInstance.
 */
package com.ixlebex.specification.analytics

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class SpecificationAnalytics_Factory(private val analytics: Provider<ProjectScopedAnalyticsDatasource>) :
    Factory<SpecificationAnalytics> {
    companion object {
        @JvmStatic
        fun create(analytics:Provider<ProjectScopedAnalyticsDatasource>) = SpecificationAnalytics_Factory(analytics)
        @JvmStatic
        fun newInstance(analytics:ProjectScopedAnalyticsDatasource) = SpecificationAnalytics(analytics)
    }

    override fun get(): SpecificationAnalytics =
        newInstance(analytics.get())
}
