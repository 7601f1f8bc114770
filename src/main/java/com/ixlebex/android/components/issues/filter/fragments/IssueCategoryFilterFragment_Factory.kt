/*
 * Builds IssueCategoryFilterFragment instances for Dagger. Each get() reads an
 * IssueFilterMobius.Factory from the held Provider and hands it to newInstance, which calls the
 * fragment's constructor. The create method only wraps a Provider into this factory.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class IssueCategoryFilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>
) : Factory<IssueCategoryFilterFragment> {
  /**
   * The provider is queried on every call, so whether fragments share one mobius factory depends
   * on that provider's scoping.
   */
  public override fun `get`(): IssueCategoryFilterFragment =
      newInstance(issueFilterMobiusFactory.`get`())

  public companion object {
    @JvmStatic
    public fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueCategoryFilterFragment_Factory =
        IssueCategoryFilterFragment_Factory(issueFilterMobiusFactory)

    @JvmStatic
    public fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory): IssueCategoryFilterFragment =
        IssueCategoryFilterFragment(issueFilterMobiusFactory)
  }
}
