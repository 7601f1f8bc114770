/*
 * Builds AcsRfiCustomFieldsFilterFragment instances for injection. It holds a Provider, so the
 * view model factory is fetched only when get runs. Each get call creates a new fragment through
 * newInstance, and create only wraps the given Provider.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiCustomFieldsFilterFragment_Factory(
    private val rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>
) : Factory<AcsRfiCustomFieldsFilterFragment> {
    override fun get(): AcsRfiCustomFieldsFilterFragment {
        return newInstance(rfiFiltersViewModelFactory.get())
    }

    companion object {
        @JvmStatic fun create(rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>): AcsRfiCustomFieldsFilterFragment_Factory {
            return AcsRfiCustomFieldsFilterFragment_Factory(rfiFiltersViewModelFactory)
        }

        /**
         * Skips the Provider and passes the given factory straight to the constructor.
         */
        @JvmStatic fun newInstance(rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory): AcsRfiCustomFieldsFilterFragment {
            return AcsRfiCustomFieldsFilterFragment(rfiFiltersViewModelFactory)
        }
    }
}
