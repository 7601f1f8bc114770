/*
 * Shows the category-type filter screen by reusing the generic nested-elements filter fragment,
 * fed with the category picker events and the qualified category-type repository. The fragment is
 * registered in the activity's fragment multibinding under its own class key.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.components.filters.NestedElementsFilterFragment
import com.ixlebex.android.components.filters.getNavGraphId
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.di.CategoryPickerEvents
import com.squareup.anvil.annotations.ContributesMultibinding
import com.ixlebex.android.components.filters.location.NestedElementsRepository
import javax.inject.Inject

@FragmentKey(CategoryTypeSelectorFilterFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class CategoryTypeSelectorFilterFragment @Inject constructor(
    @CategoryPickerEvents events: NestedElementsPickerEvents,
    @CategoryTypeFilterRepository repository: NestedElementsRepository
) : NestedElementsFilterFragment(events, repository) {

    /**
     * Forces the nested selector to show regardless of the data.
     */
    override val allwaysShowNestedSelector: Boolean
        get() = true

    /**
     * Resolved on every access from the view model store of the enclosing navigation graph, so
     * every fragment in that graph shares one FiltersNavigationViewModel.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel get() {
        val viewModelStoreOwner =
            findNavController().getViewModelStoreOwner(navGraphId = getNavGraphId())
        return ViewModelProvider(viewModelStoreOwner).get(FiltersNavigationViewModel::class.java)
    }

    companion object {
        /**
         * The cast requires attachArguments to return this same fragment; it lets callers keep the
         * concrete type when chaining.
         */
        fun CategoryTypeSelectorFilterFragment.setConfiguration(config: CategoryTypeFilterConfig): CategoryTypeSelectorFilterFragment =
            attachArguments(config) as CategoryTypeSelectorFilterFragment
    }
}
