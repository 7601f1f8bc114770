/*
 * Dagger factory that creates IssueRootCauseFilterFragment, resolving its
 * IssueFilterMobius.Factory dependency through a Provider.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider

class IssueRootCauseFilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>
) : Factory<IssueRootCauseFilterFragment> {
  /**
   * Reads the provider on each call and returns a new fragment every time.
   */
  override fun `get`(): IssueRootCauseFilterFragment =
      newInstance(issueFilterMobiusFactory.`get`())

  companion object {
    @JvmStatic
    fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueRootCauseFilterFragment_Factory =
        IssueRootCauseFilterFragment_Factory(issueFilterMobiusFactory)

    // Builds the fragment directly from an already resolved factory, without going through a
    // Provider.
    @JvmStatic
    fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory):
        IssueRootCauseFilterFragment = IssueRootCauseFilterFragment(issueFilterMobiusFactory)
  }
}
