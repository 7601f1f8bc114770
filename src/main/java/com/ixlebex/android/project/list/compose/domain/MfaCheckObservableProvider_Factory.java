/*
 * Builds an MfaCheckObservableProvider for Dagger from a GlobalSyncStatusState, a GlobalContext
 * and an I/O Scheduler. Every get() call asks each provider again, in that order, and passes the
 * values through newInstance().
 */
package com.ixlebex.android.project.list.compose.domain;

import com.ixlebex.android.domain.sync.GlobalSyncStatusState;
import com.ixlebex.pgfoundation.GlobalContext;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MfaCheckObservableProvider_Factory implements Factory<MfaCheckObservableProvider> {
  private final Provider<GlobalSyncStatusState> globalSyncStatusStateProvider;

  /**
   * GlobalContext is a different type from the PGFoundationContext that other factories here take,
   * so it is bound and supplied separately.
   */
  private final Provider<GlobalContext> globalContextProvider;

  /**
   * As with the licensing check factory, only the binding behind this provider decides which
   * Scheduler is used.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public MfaCheckObservableProvider_Factory(
      Provider<GlobalSyncStatusState> globalSyncStatusStateProvider,
      Provider<GlobalContext> globalContextProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.globalSyncStatusStateProvider = globalSyncStatusStateProvider;
    this.globalContextProvider = globalContextProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public MfaCheckObservableProvider get() {
    return newInstance(globalSyncStatusStateProvider.get(), globalContextProvider.get(), ioSchedulerProvider.get());
  }

  public static MfaCheckObservableProvider_Factory create(
      Provider<GlobalSyncStatusState> globalSyncStatusStateProvider,
      Provider<GlobalContext> globalContextProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new MfaCheckObservableProvider_Factory(globalSyncStatusStateProvider, globalContextProvider, ioSchedulerProvider);
  }

  public static MfaCheckObservableProvider newInstance(
      GlobalSyncStatusState globalSyncStatusState, GlobalContext globalContext,
      Scheduler ioScheduler) {
    return new MfaCheckObservableProvider(globalSyncStatusState, globalContext, ioScheduler);
  }
}
