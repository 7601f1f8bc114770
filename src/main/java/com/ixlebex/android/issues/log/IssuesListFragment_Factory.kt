/*
 * Dagger Factory that builds IssuesListFragment from six providers, one for each constructor
 * parameter in the same order. get() reads every provider and hands the values to newInstance, so
 * each call produces a new fragment. create wraps ready-made providers, and newInstance builds
 * straight from already resolved values.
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

public class IssuesListFragment_Factory(
  private val projectUidArg: Provider<ProjectUid>,
  private val viewModelFactory: Provider<IssuesViewModel.FactoryFactory>,
  private val featureFlag: Provider<IssuesFeatureFlag>,
  private val exportEvents: Provider<IssueExportDialogEvents>,
  private val issueFiltersMobiusFactory: Provider<IssueFilterMobius.Factory>,
  private val inProjectSyncMenuIconPresenterFactory: Provider<InProjectSyncMenuIconPresenter.Factory>
) : Factory<IssuesListFragment> {
  /**
   * All six providers are read on each call, and nothing is cached in this factory.
   */
  override fun `get`(): IssuesListFragment = newInstance(projectUidArg.get(),
      viewModelFactory.get(), featureFlag.get(), exportEvents.get(), issueFiltersMobiusFactory.get(),
      inProjectSyncMenuIconPresenterFactory.get())

  public companion object {
    // JvmStatic lets Java callers use create and newInstance as plain static methods.
    @JvmStatic
    public fun create(
      projectUidArg: Provider<ProjectUid>,
      viewModelFactory: Provider<IssuesViewModel.FactoryFactory>,
      featureFlag: Provider<IssuesFeatureFlag>,
      exportEvents: Provider<IssueExportDialogEvents>,
      issueFiltersMobiusFactory: Provider<IssueFilterMobius.Factory>,
      inProjectSyncMenuIconPresenterFactory: Provider<InProjectSyncMenuIconPresenter.Factory>
    ): IssuesListFragment_Factory = IssuesListFragment_Factory(projectUidArg, viewModelFactory,
        featureFlag, exportEvents, issueFiltersMobiusFactory,
        inProjectSyncMenuIconPresenterFactory)

    // Skips the providers entirely and passes the given values to the fragment constructor
    // unchanged.
    @JvmStatic
    public fun newInstance(
      projectUidArg: ProjectUid,
      viewModelFactory: IssuesViewModel.FactoryFactory,
      featureFlag: IssuesFeatureFlag,
      exportEvents: IssueExportDialogEvents,
      issueFiltersMobiusFactory: IssueFilterMobius.Factory,
      inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory
    ): IssuesListFragment = IssuesListFragment(projectUidArg, viewModelFactory, featureFlag,
        exportEvents, issueFiltersMobiusFactory, inProjectSyncMenuIconPresenterFactory)
  }
}
