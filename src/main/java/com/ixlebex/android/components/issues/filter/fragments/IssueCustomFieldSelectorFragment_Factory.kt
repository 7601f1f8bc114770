/*
 * Creates IssueCustomFieldSelectorFragment instances for Dagger. The Provider passed to the
 * constructor is kept, and each get() call asks it for an IssueFilterMobius.Factory and hands that
 * to the fragment's constructor through newInstance.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider

class IssueCustomFieldSelectorFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>
) : Factory<IssueCustomFieldSelectorFragment> {
  /**
   * Calls the provider again on every call rather than storing a result from an earlier one.
   */
  public override fun `get`(): IssueCustomFieldSelectorFragment =
      newInstance(issueFilterMobiusFactory.get())

  public companion object {
    @JvmStatic
    public fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueCustomFieldSelectorFragment_Factory =
        IssueCustomFieldSelectorFragment_Factory(issueFilterMobiusFactory)

    // Builds the fragment directly from an already resolved factory; get() also goes through this
    // path.
    @JvmStatic
    public fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory):
        IssueCustomFieldSelectorFragment = IssueCustomFieldSelectorFragment(issueFilterMobiusFactory)
  }
}
