/*
 * Builds IssuesLogFragment instances for Dagger by holding each of its six constructor
 * dependencies as a Provider and resolving them only when a fragment is requested. create wraps
 * the providers into a factory, get resolves them and hands the values to newInstance, and
 * newInstance is the one place that calls the fragment constructor. A change to that constructor
 * must be mirrored in the parameter lists of all three, in the same order.
 */
package com.ixlebex.android.issues.log

import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.android.issues.export.IssueExportDialogEvents
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider

internal class IssuesLogFragment_Factory(
  private val projectUidArg: Provider<ProjectUid>,
  private val viewModelFactory: Provider<IssuesViewModel.FactoryFactory>,
  private val featureFlag: Provider<IssuesFeatureFlag>,
  private val exportEvents: Provider<IssueExportDialogEvents>,
  private val issueFiltersMobiusFactory: Provider<IssueFilterMobius.Factory>,
  private val inProjectSyncMenuIconPresenterFactory: Provider<
      InProjectSyncMenuIconPresenter.Factory>,
) : Factory<IssuesLogFragment> {
  /**
   * Calls get on every provider on each request, so a provider that is not scoped supplies fresh
   * dependencies to every fragment built here.
   */
  public override fun `get`(): IssuesLogFragment = newInstance(
      projectUidArg.`get`(), viewModelFactory.`get`(), featureFlag.`get`(), exportEvents.`get`(),
      issueFiltersMobiusFactory.`get`(), inProjectSyncMenuIconPresenterFactory.`get`())

  public companion object {
    // Static so Java callers can build the factory without going through the companion; it only
    // stores the providers and resolves nothing yet.
    @JvmStatic
    public fun create(
      projectUidArg: Provider<ProjectUid>,
      viewModelFactory: Provider<IssuesViewModel.FactoryFactory>,
      featureFlag: Provider<IssuesFeatureFlag>,
      exportEvents: Provider<IssueExportDialogEvents>,
      issueFiltersMobiusFactory: Provider<IssueFilterMobius.Factory>,
      inProjectSyncMenuIconPresenterFactory: Provider<InProjectSyncMenuIconPresenter.Factory>,
    ): IssuesLogFragment_Factory = IssuesLogFragment_Factory(projectUidArg, viewModelFactory,
        featureFlag, exportEvents, issueFiltersMobiusFactory,
        inProjectSyncMenuIconPresenterFactory)

    // Takes already resolved values, so a caller holding the dependencies directly can build the
    // fragment without any providers.
    @JvmStatic
    public fun newInstance(
      projectUidArg: ProjectUid,
      viewModelFactory: IssuesViewModel.FactoryFactory,
      featureFlag: IssuesFeatureFlag,
      exportEvents: IssueExportDialogEvents,
      issueFiltersMobiusFactory: IssueFilterMobius.Factory,
      inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory,
    ): IssuesLogFragment = IssuesLogFragment(projectUidArg, viewModelFactory, featureFlag,
        exportEvents, issueFiltersMobiusFactory, inProjectSyncMenuIconPresenterFactory)
  }
}
