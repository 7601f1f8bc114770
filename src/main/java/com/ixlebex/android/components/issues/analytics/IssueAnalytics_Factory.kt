/*
 * Supplies IssueAnalytics to dependency injection. create stores a datasource provider, and each
 * get resolves that provider and passes the result to newInstance, which calls the injected
 * constructor. Nothing is cached here, so every get returns a new IssueAnalytics.
 */
package com.ixlebex.android.components.issues.analytics

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class IssueAnalytics_Factory(
    private val analytics: Provider<ProjectScopedAnalyticsDatasource>
): Factory<IssueAnalytics> {
    override fun get(): IssueAnalytics = newInstance(analytics.get())

    companion object {

        @JvmStatic
        fun create(analytics: Provider<ProjectScopedAnalyticsDatasource>): IssueAnalytics_Factory = IssueAnalytics_Factory(analytics)

        @JvmStatic
        fun newInstance(analytics: ProjectScopedAnalyticsDatasource) = IssueAnalytics(analytics)
    }
}
