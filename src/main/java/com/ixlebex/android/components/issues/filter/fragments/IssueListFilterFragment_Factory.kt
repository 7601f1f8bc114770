/*
 * A Dagger Factory for IssueListFilterFragment. Each get() call reads the provider again and
 * passes the result to newInstance, so every call builds a new fragment. create wraps a provider
 * in a factory.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider

class IssueListFilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>
) : Factory<IssueListFilterFragment> {
  override fun get(): IssueListFilterFragment =
      newInstance(issueFilterMobiusFactory.get())

  companion object {
    @JvmStatic
    fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>): IssueListFilterFragment_Factory = IssueListFilterFragment_Factory(issueFilterMobiusFactory)

    @JvmStatic
    fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory): IssueListFilterFragment =
        IssueListFilterFragment(issueFilterMobiusFactory)
  }
}
