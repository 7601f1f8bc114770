/*
 * Supplies SystemsFilterFragment instances to Dagger. create stores providers for the picker
 * events and the nested repository, and get reads both and passes them to newInstance, which calls
 * the constructor.
 */
package com.ixlebex.assets.filters.categories.systems

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import dagger.internal.Factory
import javax.inject.Provider

public class SystemsFilterFragment_Factory(
  private val events: Provider<NestedElementsPickerEvents>,
  private val repository: Provider<NestedElementsRepository>,
) : Factory<SystemsFilterFragment> {
  /**
   * Both providers are read on every call, so every fragment instance gets whatever the providers
   * return at that moment.
   */
  public override fun `get`(): SystemsFilterFragment = newInstance(events.get(), repository.get())

  public companion object {
    @JvmStatic
    public fun create(events: Provider<NestedElementsPickerEvents>,
        repository: Provider<NestedElementsRepository>): SystemsFilterFragment_Factory =
        SystemsFilterFragment_Factory(events, repository)

    @JvmStatic
    public fun newInstance(events: NestedElementsPickerEvents, repository: NestedElementsRepository):
        SystemsFilterFragment = SystemsFilterFragment(events, repository)
  }
}
