/*
 * Builds IssueStatusFilterFragment for Dagger. create wraps a provider of
 * IssueFilterMobius.Factory. Each get call takes a factory from that provider and hands it to
 * newInstance, which calls the constructor. As a result, every get returns a new fragment.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider

class IssueStatusFilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>,
) : Factory<IssueStatusFilterFragment> {
  override fun `get`(): IssueStatusFilterFragment =
      newInstance(issueFilterMobiusFactory.`get`())

  companion object {
    @JvmStatic
    fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueStatusFilterFragment_Factory = IssueStatusFilterFragment_Factory(issueFilterMobiusFactory)

    @JvmStatic
    fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory):
        IssueStatusFilterFragment = IssueStatusFilterFragment(issueFilterMobiusFactory)
  }
}
