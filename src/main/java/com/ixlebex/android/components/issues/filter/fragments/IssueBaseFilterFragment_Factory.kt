/*
 * Builds IssueBaseFilterFragment instances for dependency injection. The factory holds one
 * Provider per constructor argument. Each get() call resolves all three providers and hands the
 * values to newInstance, which calls the fragment constructor. create only wraps the providers and
 * resolves nothing until get() runs.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class IssueBaseFilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>,
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
  private val featureFlag: Provider<IssuesFeatureFlag>,
) : Factory<IssueBaseFilterFragment> {
  /**
   * Providers are resolved on every call, so each call returns a new fragment. Whether the
   * dependencies themselves are new depends on each provider's scope.
   */
  override fun `get`(): IssueBaseFilterFragment = newInstance(
    issueFilterMobiusFactory.get(),
    locationPickerEvents.get(),
    featureFlag.get()
  )

  public companion object {
    @JvmStatic
    public fun create(
      issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>,
      locationPickerEvents: Provider<NestedElementsPickerEvents>,
      featureFlag: Provider<IssuesFeatureFlag>,
    ): IssueBaseFilterFragment_Factory = IssueBaseFilterFragment_Factory(issueFilterMobiusFactory,
        locationPickerEvents, featureFlag)

    // Used by get() and by any caller that already holds resolved dependencies. The arguments are
    // passed positionally in constructor order.
    @JvmStatic
    public fun newInstance(
      issueFilterMobiusFactory: IssueFilterMobius.Factory,
      locationPickerEvents: NestedElementsPickerEvents,
      featureFlag: IssuesFeatureFlag,
    ): IssueBaseFilterFragment = IssueBaseFilterFragment(issueFilterMobiusFactory,
        locationPickerEvents, featureFlag)
  }
}
