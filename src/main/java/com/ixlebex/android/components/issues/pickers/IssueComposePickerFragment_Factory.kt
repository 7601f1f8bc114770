/*
 * Builds IssueComposePickerFragment for Dagger. The factory holds four Providers, and each get()
 * takes one value from each and passes them to newInstance, which calls the fragment constructor
 * directly.
 */
package com.ixlebex.android.components.issues.pickers

import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.pickers.mobius.IssueComposePickerMobius
import com.ixlebex.android.components.users.UsersScreenComposeMobius
import dagger.internal.Factory
import javax.inject.Provider

public class IssueComposePickerFragment_Factory(
  private val usersMobiusFactory: Provider<UsersScreenComposeMobius.FactoryFactory>,
  private val issueComposePickerMobiusFactory: Provider<IssueComposePickerMobius.Factory>,
  private val events: Provider<IssueComposePickerEvents>,
  private val featureFlag: Provider<IssuesFeatureFlag>,
) : Factory<IssueComposePickerFragment> {
  /**
   * Every call asks each Provider again, so whether dependencies are shared between fragments
   * depends on how those Providers are scoped. The argument order must match the fragment
   * constructor.
   */
  public override fun `get`(): IssueComposePickerFragment = newInstance(
      usersMobiusFactory.get(), issueComposePickerMobiusFactory.get(), events.get(),
      featureFlag.get())

  public companion object {
    // Only wraps the Providers and resolves none of them; nothing is fetched until get() runs.
    @JvmStatic
    public fun create(
      usersMobiusFactory: Provider<UsersScreenComposeMobius.FactoryFactory>,
      issueComposePickerMobiusFactory: Provider<IssueComposePickerMobius.Factory>,
      events: Provider<IssueComposePickerEvents>,
      featureFlag: Provider<IssuesFeatureFlag>,
    ): IssueComposePickerFragment_Factory = IssueComposePickerFragment_Factory(
      usersMobiusFactory, issueComposePickerMobiusFactory, events, featureFlag)

    // Takes values that are already resolved, so callers can build the fragment without any
    // Providers.
    @JvmStatic
    public fun newInstance(
      usersMobiusFactory: UsersScreenComposeMobius.FactoryFactory,
      issueComposePickerMobiusFactory: IssueComposePickerMobius.Factory,
      events: IssueComposePickerEvents,
      featureFlag: IssuesFeatureFlag,
    ): IssueComposePickerFragment = IssueComposePickerFragment(usersMobiusFactory,
        issueComposePickerMobiusFactory, events, featureFlag)
  }
}
