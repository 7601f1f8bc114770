/*
 * Builds an IssuesReferencePickerFragment for the dependency graph. On each get it resolves an
 * IssueFilterMobius.Factory and a NestedElementsPickerEvents from their providers and passes both
 * to the fragment's constructor. create only wraps the two providers, and nothing is resolved
 * until get is called.
 */
package com.ixlebex.android.components.issues

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import dagger.internal.Factory
import javax.inject.Provider

public class IssuesReferencePickerFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>,
  private val locationFilterEvents: Provider<NestedElementsPickerEvents>,
) : Factory<IssuesReferencePickerFragment> {
  /**
   * Each call constructs a new fragment, while the injected objects are whatever instances the
   * providers return at that moment.
   */
  override fun `get`(): IssuesReferencePickerFragment =
      newInstance(issueFilterMobiusFactory.get(), locationFilterEvents.get())

  public companion object {
    @JvmStatic
    public fun create(
      issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>,
      locationFilterEvents: Provider<NestedElementsPickerEvents>,
    ): IssuesReferencePickerFragment_Factory =
        IssuesReferencePickerFragment_Factory(issueFilterMobiusFactory, locationFilterEvents)

    @JvmStatic
    public fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory,
        locationFilterEvents: NestedElementsPickerEvents): IssuesReferencePickerFragment =
        IssuesReferencePickerFragment(issueFilterMobiusFactory, locationFilterEvents)
  }
}
