/*
 * Supplies IssueDetailsViewModel.Factory objects to Dagger's injection graph. The six constructor
 * providers are stored without being resolved. Only get() asks each provider for a value, and it
 * passes the results to newInstance, which calls the Factory constructor with the parameters in
 * the same order. create is a static wrapper around the constructor, so a caller can build this
 * provider from the providers alone.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.issues.elephant.MarkupUpdateViewModel

import dagger.internal.Factory

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import com.ixlebex.pgfoundation.OxygenUid

public class IssueDetailsViewModel_Factory_Factory(
  private val markupEventViewModel: Provider<MarkupUpdateViewModel>,
  private val repository: Provider<IssuesRepository>,
  private val oxygenUserUid: Provider<() -> OxygenUid>,
  private val coroutineDispatcher: Provider<CoroutineDispatcher>,
  private val analytics: Provider<IssueAnalytics>,
  private val syncOperationStringProvider: Provider<SyncOperationStringProvider>,
) : Factory<IssueDetailsViewModel.Factory> {
  /**
   * Each call resolves all six providers again and builds a separate Factory. Whether the
   * dependencies themselves are shared depends on how each provider is scoped.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun `get`(): IssueDetailsViewModel.Factory =
      newInstance(markupEventViewModel.`get`(), repository.`get`(), oxygenUserUid.`get`(),
      coroutineDispatcher.`get`(), analytics.`get`(), syncOperationStringProvider.get())

  public companion object {
    @JvmStatic
    public fun create(
      markupEventViewModel: Provider<MarkupUpdateViewModel>,
      repository: Provider<IssuesRepository>,
      oxygenUserUid: Provider<() -> OxygenUid>,
      coroutineDispatcher: Provider<CoroutineDispatcher>,
      analytics: Provider<IssueAnalytics>,
      syncOperationStringProvider: Provider<SyncOperationStringProvider>,
    ): IssueDetailsViewModel_Factory_Factory = IssueDetailsViewModel_Factory_Factory(
        markupEventViewModel, repository, oxygenUserUid, coroutineDispatcher, analytics,
        syncOperationStringProvider)

    // The user uid is passed on as a function rather than a value, so it is read only when that
    // function is called later.
    @JvmStatic
    public fun newInstance(
      markupEventViewModel: MarkupUpdateViewModel,
      repository: IssuesRepository,
      oxygenUserUid: () -> OxygenUid,
      coroutineDispatcher: CoroutineDispatcher,
      analytics: IssueAnalytics,
      syncOperationStringProvider: SyncOperationStringProvider,
    ): IssueDetailsViewModel.Factory = IssueDetailsViewModel.Factory(markupEventViewModel,
        repository, oxygenUserUid, coroutineDispatcher, analytics, syncOperationStringProvider)
  }
}
