/*
 * Dagger factory that builds the fragment from a provider of IssueFilterMobius.Factory. get reads
 * the provider on every call and passes the result to the constructor, so each call returns a new
 * fragment.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider

class IssuePublishFilterFragment_Factory(
  private val filterMobiusFactory: Provider<IssueFilterMobius.Factory>
) : Factory<IssuePublishFilterFragment> {
  override fun `get`(): IssuePublishFilterFragment = newInstance(filterMobiusFactory.get())

  companion object {
    @JvmStatic
    fun create(filterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssuePublishFilterFragment_Factory = IssuePublishFilterFragment_Factory(filterMobiusFactory)

    @JvmStatic
    fun newInstance(filterMobiusFactory: IssueFilterMobius.Factory): IssuePublishFilterFragment =
        IssuePublishFilterFragment(filterMobiusFactory)
  }
}
