/*
 * Supplies IssueNumericV2FilterFragment for Dagger the same way: a Provider of
 * IssueFilterMobius.Factory is read on each get() call, and newInstance passes the result to the
 * fragment constructor.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider

public class IssueNumericV2FilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>,
) : Factory<IssueNumericV2FilterFragment> {
  /**
   * Builds a new fragment per call and keeps no reference to it.
   */
  override fun `get`(): IssueNumericV2FilterFragment =
      newInstance(issueFilterMobiusFactory.`get`())

  public companion object {
    @JvmStatic
    public fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueNumericV2FilterFragment_Factory = IssueNumericV2FilterFragment_Factory(issueFilterMobiusFactory)

    // Shared by get(), so both paths construct the fragment identically.
    @JvmStatic
    public fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory):
        IssueNumericV2FilterFragment = IssueNumericV2FilterFragment(issueFilterMobiusFactory)
  }
}
