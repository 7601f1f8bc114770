/*
 * Creates IssueCreateDateFilterFragment instances for Dagger. Each get() fetches an
 * IssueFilterMobius.Factory from the Provider and forwards it to newInstance, which invokes the
 * fragment's injectable constructor. create merely wraps a Provider.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class IssueCreateDateFilterFragment_Factory(
  private val filterMobiusFactory: Provider<IssueFilterMobius.Factory>
) : Factory<IssueCreateDateFilterFragment> {
  public override fun `get`(): IssueCreateDateFilterFragment =
      newInstance(filterMobiusFactory.`get`())

  public companion object {
    @JvmStatic
    public fun create(filterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueCreateDateFilterFragment_Factory = IssueCreateDateFilterFragment_Factory(filterMobiusFactory)

    // Takes an already-resolved factory, so callers holding one can build the fragment without a
    // Provider.
    @JvmStatic
    public fun newInstance(filterMobiusFactory: IssueFilterMobius.Factory):
        IssueCreateDateFilterFragment = IssueCreateDateFilterFragment(filterMobiusFactory)
  }
}
