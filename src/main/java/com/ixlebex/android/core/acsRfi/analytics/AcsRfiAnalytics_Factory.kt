/*
 * Supplies AcsRfiAnalytics objects to Dagger: create wraps a provider, and get asks that provider
 * for a value and passes it to newInstance, which calls the constructor.
 */
package com.ixlebex.android.core.acsRfi.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiAnalytics_Factory(
        private val analytics: Provider<*>)
    : Factory<AcsRfiAnalytics> {

    /**
     * Throws ClassCastException if the provider returns something other than a
     * RemoteAnalyticsDatasource.
     */
    override fun get() = newInstance(
            analytics.get() as RemoteAnalyticsDatasource)

    companion object {
        @JvmStatic
        fun create(analytics: Provider<*>) =
                AcsRfiAnalytics_Factory(analytics)

        @JvmStatic
        fun newInstance(analytics: RemoteAnalyticsDatasource) =
                AcsRfiAnalytics(analytics)
    }
}
