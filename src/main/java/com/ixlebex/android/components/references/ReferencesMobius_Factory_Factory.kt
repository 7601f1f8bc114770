/*
 * Builds ReferencesMobius.Factory for Dagger from an updater provider and a processor provider.
 * create only stores the providers. get resolves both on every call and hands them to newInstance,
 * so each call yields a new factory object.
 */
package com.ixlebex.android.components.references

import dagger.internal.Factory
import javax.inject.Provider

class ReferencesMobius_Factory_Factory(
    private val updater: Provider<ReferencesUpdater>,
    private val processor: Provider<ReferencesProcessor>,
) : Factory<ReferencesMobius.Factory> {

    override fun get(): ReferencesMobius.Factory {
        return newInstance(updater.get(), processor.get())
    }

    companion object {
        @JvmStatic
        fun create(
            updater: Provider<ReferencesUpdater>,
            processor: Provider<ReferencesProcessor>,
        ): ReferencesMobius_Factory_Factory {
            return ReferencesMobius_Factory_Factory(updater, processor)
        }

        @JvmStatic
        fun newInstance(
            updater: ReferencesUpdater,
            processor: ReferencesProcessor,
        ): ReferencesMobius.Factory {
            return ReferencesMobius.Factory(updater, processor)
        }
    }
}
