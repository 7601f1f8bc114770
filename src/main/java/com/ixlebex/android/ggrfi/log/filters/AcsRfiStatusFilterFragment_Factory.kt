/*
 * Builds AcsRfiStatusFilterFragment instances for Dagger from providers of its two constructor
 * dependencies. create only wraps the providers, while newInstance calls the constructor directly
 * with values that are already resolved.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiStatusFilterFragment_Factory(private val rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>, private val flagBearer: Provider<AcsRfiFlagBearer>) : Factory<AcsRfiStatusFilterFragment> {
    /**
     * Each call asks both providers again and returns a new fragment, so no fragment is cached
     * here.
     */
    override fun `get`(): AcsRfiStatusFilterFragment = newInstance(rfiFiltersViewModelFactory.`get`(), flagBearer.`get`())

    companion object {
        @JvmStatic
        fun create(rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
            flagBearer: Provider<AcsRfiFlagBearer>): AcsRfiStatusFilterFragment_Factory =
            AcsRfiStatusFilterFragment_Factory(rfiFiltersViewModelFactory, flagBearer)

        @JvmStatic
        fun newInstance(rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory,
            flagBearer: AcsRfiFlagBearer): AcsRfiStatusFilterFragment =
            AcsRfiStatusFilterFragment(rfiFiltersViewModelFactory, flagBearer)
    }
}
