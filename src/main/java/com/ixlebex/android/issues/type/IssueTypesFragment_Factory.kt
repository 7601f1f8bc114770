/*
 * Creates IssueTypesFragment for Dagger by taking its three dependencies from Providers and
 * passing them to the fragment's constructor.
 */
package com.ixlebex.android.issues.type

import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.domain.events.IssueTemplatesFragmentEvents
import dagger.internal.Factory
import javax.inject.Provider

public class IssueTypesFragment_Factory(
  private val viewModelFactory: Provider<IssueTypesViewModel.FactoryFactory>,
  private val issuesFragmentEvents: Provider<IssueTemplatesFragmentEvents>,
  private val featureFlag: Provider<IssuesFeatureFlag>
) : Factory<IssueTypesFragment> {
  /**
   * Every call asks each provider again, so whether dependencies are shared between fragments
   * depends on how those providers are scoped.
   */
  public override fun `get`(): IssueTypesFragment = newInstance(viewModelFactory.get(),
      issuesFragmentEvents.get(), featureFlag.get())

  public companion object {
    // Holds the providers without reading them; nothing is resolved until get is called.
    @JvmStatic
    public fun create(
      viewModelFactory: Provider<IssueTypesViewModel.FactoryFactory>,
      issuesFragmentEvents: Provider<IssueTemplatesFragmentEvents>,
      featureFlag: Provider<IssuesFeatureFlag>
    ): IssueTypesFragment_Factory = IssueTypesFragment_Factory(viewModelFactory,
        issuesFragmentEvents, featureFlag)

    // Lets a caller that already holds the three dependencies build the fragment without going
    // through providers.
    @JvmStatic
    public fun newInstance(
      viewModelFactory: IssueTypesViewModel.FactoryFactory,
      issuesFragmentEvents: IssueTemplatesFragmentEvents,
      featureFlag: IssuesFeatureFlag
    ): IssueTypesFragment = IssueTypesFragment(viewModelFactory, issuesFragmentEvents, featureFlag)
  }
}
