/*
 * Supplies IssueCreatedByFilterFragment instances to Dagger. get resolves the Mobius factory
 * provider on every call, so each call builds a new fragment.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider

public class IssueCreatedByFilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>
) : Factory<IssueCreatedByFilterFragment> {
  public override fun `get`(): IssueCreatedByFilterFragment =
      newInstance(issueFilterMobiusFactory.get())

  public companion object {
    // Wraps the provider without resolving it; resolution waits until get.
    @JvmStatic
    public fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueCreatedByFilterFragment_Factory =
        IssueCreatedByFilterFragment_Factory(issueFilterMobiusFactory)

    // Builds from an already resolved factory, bypassing the provider.
    @JvmStatic
    public fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory):
        IssueCreatedByFilterFragment = IssueCreatedByFilterFragment(issueFilterMobiusFactory)
  }
}
