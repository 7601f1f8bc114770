/*
 * Dagger factory that builds AcsRfiCreatedAtFilterFragment with the view model factory it needs.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiCreatedAtFilterFragment_Factory(
    private val rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>
) : Factory<AcsRfiCreatedAtFilterFragment> {

    /**
     * Calls the provider and newInstance on every invocation, so each call returns a new fragment.
     */
    override fun get(): AcsRfiCreatedAtFilterFragment {
        return newInstance(rfiFiltersViewModelFactory.get())
    }

    companion object {
        @JvmStatic
        fun create(
            rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>
        ): AcsRfiCreatedAtFilterFragment_Factory {
            return AcsRfiCreatedAtFilterFragment_Factory(rfiFiltersViewModelFactory)
        }

        /**
         * Takes an already resolved factory, skipping the Provider for callers that construct the
         * fragment directly.
         */
        @JvmStatic
        fun newInstance(
            rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory
        ): AcsRfiCreatedAtFilterFragment {
            return AcsRfiCreatedAtFilterFragment(rfiFiltersViewModelFactory)
        }
    }
}
