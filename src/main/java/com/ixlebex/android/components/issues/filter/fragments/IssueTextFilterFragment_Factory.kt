/*
 * Supplies IssueTextFilterFragment instances to Dagger by holding a Provider of
 * IssueFilterMobius.Factory and passing the value it returns into the fragment's constructor.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class IssueTextFilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>,
) : Factory<IssueTextFilterFragment> {
  /**
   * Asks the provider again on every call, so each call yields a new fragment; whether the mobius
   * factory is shared depends on how the provider is bound.
   */
  public override fun `get`(): IssueTextFilterFragment =
      newInstance(issueFilterMobiusFactory.get())

  public companion object {
    @JvmStatic
    public fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueTextFilterFragment_Factory = IssueTextFilterFragment_Factory(issueFilterMobiusFactory)

    @JvmStatic
    public fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory):
        IssueTextFilterFragment = IssueTextFilterFragment(issueFilterMobiusFactory)
  }
}
