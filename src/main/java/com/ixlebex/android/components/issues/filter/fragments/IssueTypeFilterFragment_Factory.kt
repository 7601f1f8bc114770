/*
 * Builds IssueTypeFilterFragment for Dagger. get() reads an IssueFilterMobius.Factory from the
 * Provider on each call and passes it to newInstance, so every get() returns a new fragment.
 * create only wraps the provider, while newInstance calls the constructor directly.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class IssueTypeFilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>
) : Factory<IssueTypeFilterFragment> {
  public override fun `get`(): IssueTypeFilterFragment =
      newInstance(issueFilterMobiusFactory.get())

  public companion object {
    @JvmStatic
    public fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueTypeFilterFragment_Factory = IssueTypeFilterFragment_Factory(issueFilterMobiusFactory)

    @JvmStatic
    public fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory):
        IssueTypeFilterFragment = IssueTypeFilterFragment(issueFilterMobiusFactory)
  }
}
