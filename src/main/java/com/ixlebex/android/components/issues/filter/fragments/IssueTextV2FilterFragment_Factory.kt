/*
 * Supplies IssueTextV2FilterFragment instances to Dagger, taking an IssueFilterMobius.Factory from
 * a Provider and passing it to the fragment's constructor.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class IssueTextV2FilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>,
) : Factory<IssueTextV2FilterFragment> {
  /**
   * Calls the provider each time, so every get returns a separate fragment instance.
   */
  public override fun `get`(): IssueTextV2FilterFragment =
      newInstance(issueFilterMobiusFactory.get())

  public companion object {
    @JvmStatic
    public fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueTextV2FilterFragment_Factory =
        IssueTextV2FilterFragment_Factory(issueFilterMobiusFactory)

    // Builds the fragment straight from an already resolved mobius factory, which lets callers
    // skip the provider.
    @JvmStatic
    public fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory):
        IssueTextV2FilterFragment = IssueTextV2FilterFragment(issueFilterMobiusFactory)
  }
}
