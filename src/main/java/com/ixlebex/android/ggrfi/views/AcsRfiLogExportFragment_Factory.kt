/*
 * Dagger factory for AcsRfiLogExportFragment. get() asks the provider for an events value on each
 * call and builds a new fragment through newInstance. The static create and newInstance functions
 * let callers build the factory or the fragment directly.
 */
package com.ixlebex.android.ggrfi.views

import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiLogExportFragment_Factory(
    private val events: Provider<RfiMultipleExportDialogEvents>
) : Factory<AcsRfiLogExportFragment> {
    override fun get(): AcsRfiLogExportFragment {
        return newInstance(events.get())
    }

    companion object {
        @JvmStatic
        fun create(events: Provider<RfiMultipleExportDialogEvents>): AcsRfiLogExportFragment_Factory {
            return AcsRfiLogExportFragment_Factory(events)
        }

        @JvmStatic
        fun newInstance(events: RfiMultipleExportDialogEvents): AcsRfiLogExportFragment {
            return AcsRfiLogExportFragment(events)
        }
    }
}
