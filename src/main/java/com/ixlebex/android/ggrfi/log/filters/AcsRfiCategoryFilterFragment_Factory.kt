/*
 * Builds AcsRfiCategoryFilterFragment instances for Dagger injection, with the view model factory
 * supplied through a Provider.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Factory is provided to create an [AcsRfiCategoryFilterFragment].
 */
@JvmSuppressWildcards
class AcsRfiCategoryFilterFragment_Factory @Inject constructor(
    private val rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>
) : Factory<AcsRfiCategoryFilterFragment> {
    /**
     * Each call resolves the Provider anew and constructs a fresh fragment, so no instance is
     * shared between calls.
     */
    override fun get(): AcsRfiCategoryFilterFragment =
        newInstance(rfiFiltersViewModelFactory.get())

    companion object {
        @JvmStatic
        fun create(
            rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>
        ): AcsRfiCategoryFilterFragment_Factory =
            AcsRfiCategoryFilterFragment_Factory(rfiFiltersViewModelFactory)

        // Takes an already resolved factory, so it can build the fragment without a Provider.
        @JvmStatic
        fun newInstance(
            rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory
        ): AcsRfiCategoryFilterFragment =
            AcsRfiCategoryFilterFragment(rfiFiltersViewModelFactory)
    }
}
