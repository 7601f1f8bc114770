/*
 * Provides the category filter screen by handing category-specific picker events and a qualified
 * repository to the shared nested-elements filter fragment, and by scoping its navigation
 * ViewModel to the enclosing navigation graph.
 */
package com.ixlebex.assets.filters.categories

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.components.filters.NestedElementsFilterFragment
import com.ixlebex.android.components.filters.getNavGraphId
import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.di.CategoryPickerEvents
import com.squareup.anvil.annotations.ContributesMultibinding
import androidx.fragment.app.Fragment
import javax.inject.Inject

@FragmentKey(CategoriesFilterFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class CategoriesFilterFragment @Inject constructor(
  @CategoryPickerEvents events: NestedElementsPickerEvents,
  @CategoriesFilterRepository repository: NestedElementsRepository
) : NestedElementsFilterFragment(events, repository) {

  /**
   * Each read builds a new ViewModelProvider on the nav graph's ViewModelStoreOwner, which still
   * returns that owner's one stored FiltersNavigationViewModel, so screens in the same graph share
   * it; the fragment must already have a NavController.
   */
  override val filtersNavigationViewModel: FiltersNavigationViewModel
    get() = ViewModelProvider(
      findNavController()
        .getViewModelStoreOwner(getNavGraphId())
    ).get(FiltersNavigationViewModel::class.java)

  companion object {
    // Declared inside the companion, so callers import it from there; it casts the result of
    // attachArguments back to CategoriesFilterFragment so the call can be chained.
    fun CategoriesFilterFragment.setConfiguration(
      config: CategoriesFilterConfig
    ): CategoriesFilterFragment = attachArguments(config) as CategoriesFilterFragment
  }
}
