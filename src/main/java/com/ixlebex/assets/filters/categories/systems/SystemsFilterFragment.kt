/*
 * Filter screen for system categories built on NestedElementsFilterFragment. It gets picker events
 * and the @SystemsFilterRepository repository by injection and reads its navigation view model
 * from the enclosing navigation graph.
 */
package com.ixlebex.assets.filters.categories.systems

import androidx.fragment.app.Fragment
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
import javax.inject.Inject

/**
 * Registered in the ActivityScope Fragment map under its own class, so the fragment can be built
 * with injected arguments.
 */
@FragmentKey(clazz = SystemsFilterFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
public class SystemsFilterFragment @Inject constructor(
  @CategoryPickerEvents events: NestedElementsPickerEvents,
  @SystemsFilterRepository repository: NestedElementsRepository
) : NestedElementsFilterFragment(
  events,
  repository
) {
  /**
   * Recomputed on each access. It takes the current graph id and finds the nav controller, so it
   * requires the fragment to be hosted by navigation. It then scopes the view model to that graph,
   * so destinations in the same graph share one instance.
   */
  override val filtersNavigationViewModel: FiltersNavigationViewModel
    get() {
      val graphId = getNavGraphId()
      val navContoller = findNavController()
      return ViewModelProvider(navContoller.getViewModelStoreOwner(graphId)).get(FiltersNavigationViewModel::class.java)
    }

  public companion object {
    /**
     * Attaches the config as arguments and casts the returned fragment back so calls can chain.
     */
    public fun SystemsFilterFragment.setConfiguration(config: SystemCategoriesFilterConfig): SystemsFilterFragment =
      attachArguments(config) as SystemsFilterFragment
  }
}
