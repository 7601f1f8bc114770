/*
 * Builds CategoryTypeSelectorFilterFragment instances for Dagger, resolving the events and
 * repository providers at request time.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import dagger.internal.Factory
import javax.inject.Provider

class CategoryTypeSelectorFilterFragment_Factory(
  private val events: Provider<NestedElementsPickerEvents>,
  private val repository: Provider<NestedElementsRepository>
) : Factory<CategoryTypeSelectorFilterFragment> {
  /**
   * Each call resolves both providers and returns a new fragment, which matters because fragments
   * must not be reused.
   */
  override fun get(): CategoryTypeSelectorFilterFragment = newInstance(events.get(), repository.get())

  public companion object {
    @JvmStatic
    public fun create(
      events: Provider<NestedElementsPickerEvents>,
      repository: Provider<NestedElementsRepository>
    ): CategoryTypeSelectorFilterFragment_Factory =
        CategoryTypeSelectorFilterFragment_Factory(events, repository)

    @JvmStatic
    public fun newInstance(events: NestedElementsPickerEvents, repository: NestedElementsRepository):
        CategoryTypeSelectorFilterFragment = CategoryTypeSelectorFilterFragment(events, repository)
  }
}
