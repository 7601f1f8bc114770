/*
 * Builds IssuesViewModel.Factory objects: the outer class holds seven javax.inject Providers. Its
 * get() pulls one value from each and hands them, with the caller's useNewFilters flag, to
 * newInstance, which calls the Factory constructor. create only wraps the providers, so nothing is
 * resolved until get() runs, and each get() call asks every provider again. The flag is the one
 * argument not supplied by a provider, so it can differ on each call.
 */
package com.ixlebex.android.issues

import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.issues.export.IssueExport
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import com.ixlebex.pgfoundation.OxygenUid

public class IssuesViewModel_Factory_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val repository: Provider<IssuesRepository>,
  private val oxygenUserUid: Provider<() -> OxygenUid>,
  private val coroutineDispatcher: Provider<CoroutineDispatcher>,
  private val analytics: Provider<IssueAnalytics>,
  private val export: Provider<IssueExport>,
  private val syncOperationStringProvider: Provider<SyncOperationStringProvider>
) {
  /**
   * Argument order here must match newInstance and the Factory constructor, and the providers are
   * read in that order on every call. For example, get(true) yields a Factory built with
   * useNewFilters = true and fresh provider values.
   */
  public fun get(useNewFilters: Boolean): IssuesViewModel.Factory = Companion.newInstance(
      projectUid.get(),
      repository.get(),
      oxygenUserUid.get(),
      coroutineDispatcher.get(),
      analytics.get(),
      export.get(),
      syncOperationStringProvider.get(),
      useNewFilters
  )

  public companion object {
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      repository: Provider<IssuesRepository>,
      oxygenUserUid: Provider<() -> OxygenUid>,
      coroutineDispatcher: Provider<CoroutineDispatcher>,
      analytics: Provider<IssueAnalytics>,
      export: Provider<IssueExport>,
      syncOperationStringProvider: Provider<SyncOperationStringProvider>
    ): IssuesViewModel_Factory_Factory = IssuesViewModel_Factory_Factory(projectUid, repository,
        oxygenUserUid, coroutineDispatcher, analytics, export, syncOperationStringProvider)

    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      repository: IssuesRepository,
      oxygenUserUid: () -> OxygenUid,
      coroutineDispatcher: CoroutineDispatcher,
      analytics: IssueAnalytics,
      export: IssueExport,
      syncOperationStringProvider: SyncOperationStringProvider,
      useNewFilters: Boolean
    ): IssuesViewModel.Factory = IssuesViewModel.Factory(projectUid, repository, oxygenUserUid,
        coroutineDispatcher, analytics, export, syncOperationStringProvider, useNewFilters)
  }
}
