/*
 * Dagger factory for ViewerAnalytics that wraps a Provider of RemoteAnalyticsDatasource.
 */
package com.ixlebex.android.components.elephant.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource

import dagger.internal.Factory

import javax.inject.Provider

class ViewerAnalytics_Factory(private val analytics: Provider<RemoteAnalyticsDatasource>) : Factory<ViewerAnalytics> {
    /**
     * Pulls a datasource from the provider on each call and returns a new ViewerAnalytics built
     * around it.
     */
    override fun get(): ViewerAnalytics =
        newInstance(
            analytics.get()
        )

    companion object {
        @JvmStatic
        fun create(analytics: Provider<RemoteAnalyticsDatasource>): ViewerAnalytics_Factory =
            ViewerAnalytics_Factory(analytics)

        @JvmStatic
        fun newInstance(analytics: RemoteAnalyticsDatasource): ViewerAnalytics = ViewerAnalytics(analytics)
    }
}
