/*
 * Creates IssueNumericFilterFragment instances for Dagger. The factory keeps a Provider of
 * IssueFilterMobius.Factory, and each get() call takes a value from it and passes it to the
 * fragment constructor through newInstance.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider

public class IssueNumericFilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>,
) : Factory<IssueNumericFilterFragment> {
  /**
   * Returns a new fragment on every call; this class caches nothing.
   */
  override fun `get`(): IssueNumericFilterFragment =
      newInstance(issueFilterMobiusFactory.`get`())

  public companion object {
    @JvmStatic
    public fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueNumericFilterFragment_Factory =
        IssueNumericFilterFragment_Factory(issueFilterMobiusFactory)

    // Used by get() and also callable directly when a factory is already in hand.
    @JvmStatic
    public fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory):
        IssueNumericFilterFragment = IssueNumericFilterFragment(issueFilterMobiusFactory)
  }
}
