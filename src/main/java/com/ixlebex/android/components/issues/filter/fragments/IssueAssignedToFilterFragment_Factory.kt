/*
 * Dagger factory for IssueAssignedToFilterFragment: get pulls an IssueFilterMobius.Factory from
 * the injected Provider and hands it to the fragment constructor through newInstance.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider

public class IssueAssignedToFilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>
) : Factory<IssueAssignedToFilterFragment> {
  /**
   * The provider is queried again on each get, so whether fragments share one mobius factory
   * depends on how that provider is scoped.
   */
  public override fun `get`(): IssueAssignedToFilterFragment =
      newInstance(issueFilterMobiusFactory.get())

  public companion object {
    @JvmStatic
    public fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueAssignedToFilterFragment_Factory =
        IssueAssignedToFilterFragment_Factory(issueFilterMobiusFactory)

    // newInstance skips the provider and takes an already resolved dependency, so callers holding
    // the dependency can build the fragment directly.
    @JvmStatic
    public fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory):
        IssueAssignedToFilterFragment = IssueAssignedToFilterFragment(issueFilterMobiusFactory)
  }
}
