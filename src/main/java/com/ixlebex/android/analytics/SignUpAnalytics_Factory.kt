/*
 * Builds SignUpAnalytics for Dagger. get() asks the provider for a RemoteAnalyticsDatasource and
 * passes it to newInstance, so every call produces a new SignUpAnalytics.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class SignUpAnalytics_Factory(private val analytics: Provider<RemoteAnalyticsDatasource>) : Factory<SignUpAnalytics> {
    override fun get(): SignUpAnalytics {
        // The provider is read when get runs, not when the factory is built, so the datasource is
        // looked up again on each call.
        return newInstance(analytics.get())
    }

    companion object {
        @JvmStatic
        fun create(analytics: Provider<RemoteAnalyticsDatasource>): SignUpAnalytics_Factory {
            return SignUpAnalytics_Factory(analytics)
        }

        @JvmStatic
        fun newInstance(analytics: RemoteAnalyticsDatasource): SignUpAnalytics {
            return SignUpAnalytics(analytics)
        }
    }
}
