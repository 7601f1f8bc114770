/*
 * A Dagger Factory that builds IssueStartDateFilterFragment. Each get() reads the mobius factory
 * from its Provider and hands it to the fragment's constructor.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

public class IssueStartDateFilterFragment_Factory(
  private val issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>,
) : Factory<IssueStartDateFilterFragment> {
  /**
   * Each call builds a new fragment. None is cached.
   */
  public override fun `get`(): IssueStartDateFilterFragment = newInstance(issueFilterMobiusFactory
      .`get`())

  public companion object {
    @JvmStatic
    public fun create(issueFilterMobiusFactory: Provider<IssueFilterMobius.Factory>):
        IssueStartDateFilterFragment_Factory = IssueStartDateFilterFragment_Factory(issueFilterMobiusFactory)

    // Builds the fragment directly from an already-resolved factory, without a Provider.
    @JvmStatic
    public fun newInstance(issueFilterMobiusFactory: IssueFilterMobius.Factory):
        IssueStartDateFilterFragment = IssueStartDateFilterFragment(issueFilterMobiusFactory)
  }
}
