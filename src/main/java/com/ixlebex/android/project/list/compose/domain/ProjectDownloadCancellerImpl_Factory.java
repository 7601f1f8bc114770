/*
 * Builds a ProjectDownloadCancellerImpl for Dagger from seven collaborators: the
 * PGFoundationContext, a BrdManager, the sync state storage and four Brd state holders (aggregate
 * status, download status, run state and download progress). Construction only stores the
 * providers. Each get() call resolves all seven in declaration order and hands them to
 * newInstance(), the one place the canceller is constructed. None of the state objects is created
 * here, so the canceller shares them with other consumers, such as ProjectListFragment, only as
 * far as their bindings are scoped.
 */
package com.ixlebex.android.project.list.compose.domain;

import com.ixlebex.android.domain.sync.BrdAggregateStatusState;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.domain.sync.BrdDownloadStatusState;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.brd.BrdManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectDownloadCancellerImpl_Factory implements Factory<ProjectDownloadCancellerImpl> {
  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<BrdManager> brdManagerProvider;

  /**
   * Called downloadSyncStateStorage here but typed as plain SyncStateStorage, the same type
   * ProjectListFragment receives as syncStateStorage; the type alone does not keep the two apart.
   */
  private final Provider<SyncStateStorage> downloadSyncStateStorageProvider;

  private final Provider<BrdAggregateStatusState> brdAggregateStatusStateProvider;

  private final Provider<BrdDownloadStatusState> brdDownloadStatusStateProvider;

  /**
   * BrdRunState is also a ProjectListFragment dependency; the fragment and the canceller receive
   * the same object only if its binding is scoped.
   */
  private final Provider<BrdRunState> brdRunStateProvider;

  private final Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider;

  public ProjectDownloadCancellerImpl_Factory(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<BrdManager> brdManagerProvider,
      Provider<SyncStateStorage> downloadSyncStateStorageProvider,
      Provider<BrdAggregateStatusState> brdAggregateStatusStateProvider,
      Provider<BrdDownloadStatusState> brdDownloadStatusStateProvider,
      Provider<BrdRunState> brdRunStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider) {
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.brdManagerProvider = brdManagerProvider;
    this.downloadSyncStateStorageProvider = downloadSyncStateStorageProvider;
    this.brdAggregateStatusStateProvider = brdAggregateStatusStateProvider;
    this.brdDownloadStatusStateProvider = brdDownloadStatusStateProvider;
    this.brdRunStateProvider = brdRunStateProvider;
    this.brdDownloadProgressStateProvider = brdDownloadProgressStateProvider;
  }

  @Override
  public ProjectDownloadCancellerImpl get() {
    // Makes seven provider calls per get(), evaluated left to right. If one throws, the earlier
    // ones have already run and no canceller is returned.
    return newInstance(pgFoundationContextProvider.get(), brdManagerProvider.get(), downloadSyncStateStorageProvider.get(), brdAggregateStatusStateProvider.get(), brdDownloadStatusStateProvider.get(), brdRunStateProvider.get(), brdDownloadProgressStateProvider.get());
  }

  public static ProjectDownloadCancellerImpl_Factory create(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<BrdManager> brdManagerProvider,
      Provider<SyncStateStorage> downloadSyncStateStorageProvider,
      Provider<BrdAggregateStatusState> brdAggregateStatusStateProvider,
      Provider<BrdDownloadStatusState> brdDownloadStatusStateProvider,
      Provider<BrdRunState> brdRunStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider) {
    return new ProjectDownloadCancellerImpl_Factory(pgFoundationContextProvider, brdManagerProvider, downloadSyncStateStorageProvider, brdAggregateStatusStateProvider, brdDownloadStatusStateProvider, brdRunStateProvider, brdDownloadProgressStateProvider);
  }

  /**
   * All seven parameters have distinct types, so an ordering mismatch against the canceller
   * constructor fails at compile time instead of silently swapping two states.
   */
  public static ProjectDownloadCancellerImpl newInstance(PGFoundationContext pgFoundationContext,
      BrdManager brdManager, SyncStateStorage downloadSyncStateStorage,
      BrdAggregateStatusState brdAggregateStatusState,
      BrdDownloadStatusState brdDownloadStatusState, BrdRunState brdRunState,
      BrdDownloadProgressState brdDownloadProgressState) {
    return new ProjectDownloadCancellerImpl(pgFoundationContext, brdManager, downloadSyncStateStorage, brdAggregateStatusState, brdDownloadStatusState, brdRunState, brdDownloadProgressState);
  }
}
