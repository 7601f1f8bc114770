/*
 * Dagger factory for ElephantIntentBuilder.Factory that wraps a Provider of
 * ElephantActivityClassProvider.
 */
package com.ixlebex.android.components.elephant

import dagger.internal.Factory

import javax.inject.Provider

class ElephantIntentBuilder_Factory_Factory(private val classProvider: Provider<ElephantActivityClassProvider>) :
    Factory<ElephantIntentBuilder.Factory> {
    /**
     * Asks the provider for an instance on every call, so each get returns a new Factory.
     */
    override fun get(): ElephantIntentBuilder.Factory =
        newInstance(
            classProvider.get()
        )

    companion object {
        @JvmStatic
        fun create(classProvider: Provider<ElephantActivityClassProvider>): ElephantIntentBuilder_Factory_Factory =
            ElephantIntentBuilder_Factory_Factory(classProvider)

        @JvmStatic
        fun newInstance(classProvider: ElephantActivityClassProvider): ElephantIntentBuilder.Factory =
            ElephantIntentBuilder.Factory(classProvider)
    }
}
