/*
 * Supplies IssueLocationsFilterFragment to Dagger: get() resolves both providers at call time and
 * passes the results to the constructor through newInstance. Every get() call therefore returns a
 * new fragment.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import dagger.internal.Factory
import javax.inject.Provider

public class IssueLocationsFilterFragment_Factory(
  private val events: Provider<NestedElementsPickerEvents>,
  private val repository: Provider<NestedElementsRepository>,
) : Factory<IssueLocationsFilterFragment> {
  public override fun `get`(): IssueLocationsFilterFragment = newInstance(
      events.get(), repository.get())

  public companion object {
    // Only stores the two providers; nothing is resolved until get() runs.
    @JvmStatic
    public fun create(
      events: Provider<NestedElementsPickerEvents>,
      repository: Provider<NestedElementsRepository>,
    ): IssueLocationsFilterFragment_Factory = IssueLocationsFilterFragment_Factory(
        events, repository)

    // Takes already-resolved dependencies and calls the constructor directly, with no provider
    // lookup.
    @JvmStatic
    public fun newInstance(events: NestedElementsPickerEvents,
        repository: NestedElementsRepository):
        IssueLocationsFilterFragment = IssueLocationsFilterFragment(events,
        repository)
  }
}
