/*
 * Supplies CoreResourceDownloadFactory instances from an untyped Provider. Each get() casts the
 * provided value to RegionEnvironment, so a provider of another type fails with
 * ClassCastException, and each call builds a new factory.
 */
package com.ixlebex.android.io.filesystem

import com.ixlebex.pgfoundation.network.RegionEnvironment
import dagger.internal.Factory
import javax.inject.Provider

class CoreResourceDownloadFactory_Factory(private val environment: Provider<*>) :
    Factory<CoreResourceDownloadFactory> {

    override fun get(): CoreResourceDownloadFactory =
            newInstance(
                    environment.get() as RegionEnvironment
            )

    companion object {
        @JvmStatic fun create(environment: Provider<*>) = CoreResourceDownloadFactory_Factory(environment)
        @JvmStatic fun newInstance(environment: RegionEnvironment) = CoreResourceDownloadFactory(environment)
    }
}
