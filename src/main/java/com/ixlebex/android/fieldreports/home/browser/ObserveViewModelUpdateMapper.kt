/*
 * Pairs each view model with the search query and filters used to request it, giving one
 * UpdateViewModel action per emission. The query and filters stay fixed for the mapper's whole
 * life.
 */
package com.ixlebex.android.fieldreports.home.browser

import com.ixlebex.android.fieldreports.home.filter.FormFilters
import com.ixlebex.android.fieldreports.home.viewmodel.FormsBrowserViewModel

internal class ObserveViewModelUpdateMapper(
        private val searchQuery: String,
        private val formFilters: FormFilters
) : (FormsBrowserViewModel) -> FormsBrowserMobius.Action.UpdateViewModel {
    override fun invoke(viewModel: FormsBrowserViewModel): FormsBrowserMobius.Action.UpdateViewModel {
        return FormsBrowserMobius.Action.UpdateViewModel(viewModel, searchQuery, formFilters)
    }
}
