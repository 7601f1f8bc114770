/*
 * Creates AcsRfiTypeFilterFragment instances for Dagger. create wraps a Provider of the view model
 * factory, and get reads that provider on each call and hands its value to newInstance, so every
 * get returns a new fragment.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiTypeFilterFragment_Factory(
    private val rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>
) : Factory<AcsRfiTypeFilterFragment> {

    override fun get(): AcsRfiTypeFilterFragment {
        return newInstance(rfiFiltersViewModelFactory.get())
    }

    companion object {

        @JvmStatic
        fun create(rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>): AcsRfiTypeFilterFragment_Factory {
            return AcsRfiTypeFilterFragment_Factory(rfiFiltersViewModelFactory)
        }

        @JvmStatic
        fun newInstance(rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory): AcsRfiTypeFilterFragment {
            return AcsRfiTypeFilterFragment(rfiFiltersViewModelFactory)
        }
    }
}
