/*
 * Supplies BinaryDownloadOptionsFactory instances to dagger, reading UserFlags from the injected
 * Provider.
 */
package com.ixlebex.android.domain.model

import com.ixlebex.android.domain.flags.UserFlags
import dagger.internal.Factory
import javax.inject.Provider

class BinaryDownloadOptionsFactory_Factory(private val userFlags: Provider<UserFlags>) :
    Factory<BinaryDownloadOptionsFactory> {

    /**
     * Asks the provider on every call and builds a new factory object each time.
     */
    override fun get(): BinaryDownloadOptionsFactory = newInstance(userFlags.get())

    companion object {
        @JvmStatic
        fun create(userFlags: Provider<UserFlags>): BinaryDownloadOptionsFactory_Factory {
            return BinaryDownloadOptionsFactory_Factory(userFlags)
        }

        // Direct constructor call, usable without a Provider.
        @JvmStatic
        fun newInstance(userFlags: UserFlags): BinaryDownloadOptionsFactory {
            return BinaryDownloadOptionsFactory(userFlags)
        }
    }
}
