/*
 * Builds CategoriesFilterFragment instances for Dagger from providers of the picker events and the
 * repository.
 */
package com.ixlebex.assets.filters.categories

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import dagger.internal.Factory
import javax.inject.Provider

public class CategoriesFilterFragment_Factory(
  private val events: Provider<@JvmSuppressWildcards NestedElementsPickerEvents>,
  private val repository: Provider<@JvmSuppressWildcards NestedElementsRepository>,
) : Factory<CategoriesFilterFragment> {
  /**
   * Each call asks both providers afresh and constructs a new fragment through newInstance.
   */
  public override fun `get`(): CategoriesFilterFragment = newInstance(events.get(),
      repository.get())

  public companion object {
    @JvmStatic
    public fun create(
      events: Provider<@JvmSuppressWildcards NestedElementsPickerEvents>,
      repository: Provider<@JvmSuppressWildcards NestedElementsRepository>,
    ): CategoriesFilterFragment_Factory = CategoriesFilterFragment_Factory(events, repository)

    @JvmStatic
    public fun newInstance(events: NestedElementsPickerEvents, repository: NestedElementsRepository):
        CategoriesFilterFragment = CategoriesFilterFragment(events, repository)
  }
}
