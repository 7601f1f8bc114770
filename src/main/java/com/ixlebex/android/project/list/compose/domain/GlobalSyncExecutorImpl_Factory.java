/*
 * Builds a GlobalSyncExecutorImpl for Dagger from an Android Context, a PGFoundationContext and a
 * GlobalSyncStatusState. Each call to get() resolves the three providers in that order and hands
 * the values to newInstance(). Nothing is cached here, so whether executors share collaborators
 * depends entirely on the bindings.
 */
package com.ixlebex.android.project.list.compose.domain;

import android.content.Context;

import com.ixlebex.android.domain.sync.GlobalSyncStatusState;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalSyncExecutorImpl_Factory implements Factory<GlobalSyncExecutorImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  /**
   * GlobalSyncStatusState is also required by MfaCheckObservableProvider and ProjectListFragment;
   * the executor sees the same status object as they do only if that binding is scoped.
   */
  private final Provider<GlobalSyncStatusState> globalSyncStatusStateProvider;

  public GlobalSyncExecutorImpl_Factory(Provider<Context> contextProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<GlobalSyncStatusState> globalSyncStatusStateProvider) {
    this.contextProvider = contextProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.globalSyncStatusStateProvider = globalSyncStatusStateProvider;
  }

  @Override
  public GlobalSyncExecutorImpl get() {
    return newInstance(contextProvider.get(), pgFoundationContextProvider.get(), globalSyncStatusStateProvider.get());
  }

  public static GlobalSyncExecutorImpl_Factory create(Provider<Context> contextProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<GlobalSyncStatusState> globalSyncStatusStateProvider) {
    return new GlobalSyncExecutorImpl_Factory(contextProvider, pgFoundationContextProvider, globalSyncStatusStateProvider);
  }

  public static GlobalSyncExecutorImpl newInstance(Context context,
      PGFoundationContext pgFoundationContext, GlobalSyncStatusState globalSyncStatusState) {
    return new GlobalSyncExecutorImpl(context, pgFoundationContext, globalSyncStatusState);
  }
}
