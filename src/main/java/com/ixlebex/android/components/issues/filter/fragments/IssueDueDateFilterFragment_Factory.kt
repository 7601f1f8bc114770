/*
 * Creates IssueDueDateFilterFragment instances for Dagger. The Provider passed to the constructor
 * is kept, and each get() call asks it for an IssueFilterMobius.Factory, then builds the fragment
 * with that factory through newInstance.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider

class IssueDueDateFilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>
) : Factory<IssueDueDateFilterFragment> {
  /**
   * Resolves the provider anew on every call rather than reusing an earlier result.
   */
  public override fun `get`(): IssueDueDateFilterFragment =
      newInstance(issueFilterMobiusFactory.get())

  public companion object {
    @JvmStatic
    public fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueDueDateFilterFragment_Factory =
        IssueDueDateFilterFragment_Factory(issueFilterMobiusFactory)

    @JvmStatic
    public fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory):
        IssueDueDateFilterFragment = IssueDueDateFilterFragment(issueFilterMobiusFactory)
  }
}
