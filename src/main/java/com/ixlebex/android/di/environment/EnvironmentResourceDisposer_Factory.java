/*
 * Assembles an EnvironmentResourceDisposer from nine dependencies: a CoroutineScope, a
 * CompositeDisposable, a PGFoundationContext, a PGFoundationAnonymousContext, preferences and four
 * Brd sync state objects. Unlike the module-backed factories in this package, it calls the
 * EnvironmentResourceDisposer constructor directly through newInstance instead of going through a
 * module. create() only stores the providers, get() resolves all of them and forwards to
 * newInstance, and newInstance can be called directly when every value is already in hand.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.domain.sync.BrdAggregateStatusState;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.domain.sync.BrdDownloadStatusState;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationAnonymousContext;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class EnvironmentResourceDisposer_Factory implements Factory<EnvironmentResourceDisposer> {
  /**
   * This factory creates neither the scope nor the disposable container; it forwards whatever its
   * providers return, so their lifetime is decided where those providers are bound.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<PGFoundationAnonymousContext> pgFoundationAnonymousContextProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * The four Brd state providers follow the order aggregate status, download progress, download
   * status, run state, the same order the constructor takes; all four types differ, so putting
   * them in the wrong slots fails to compile.
   */
  private final Provider<BrdAggregateStatusState> brdAggregateStatusStateProvider;

  private final Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider;

  private final Provider<BrdDownloadStatusState> brdDownloadStatusStateProvider;

  private final Provider<BrdRunState> brdRunStateProvider;

  /**
   * Parameter order here is the order that create(), newInstance and the disposer's constructor
   * all use.
   */
  public EnvironmentResourceDisposer_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<PGFoundationAnonymousContext> pgFoundationAnonymousContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<BrdAggregateStatusState> brdAggregateStatusStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<BrdDownloadStatusState> brdDownloadStatusStateProvider,
      Provider<BrdRunState> brdRunStateProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.disposablesProvider = disposablesProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.pgFoundationAnonymousContextProvider = pgFoundationAnonymousContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.brdAggregateStatusStateProvider = brdAggregateStatusStateProvider;
    this.brdDownloadProgressStateProvider = brdDownloadProgressStateProvider;
    this.brdDownloadStatusStateProvider = brdDownloadStatusStateProvider;
    this.brdRunStateProvider = brdRunStateProvider;
  }

  @Override
  public EnvironmentResourceDisposer get() {
    // Each get() resolves all nine providers left to right and builds a new disposer, so two calls
    // yield two distinct instances; if any provider throws, the later ones are not asked and
    // nothing is built.
    return newInstance(coroutineScopeProvider.get(), disposablesProvider.get(), pgFoundationContextProvider.get(), pgFoundationAnonymousContextProvider.get(), preferencesProvider.get(), brdAggregateStatusStateProvider.get(), brdDownloadProgressStateProvider.get(), brdDownloadStatusStateProvider.get(), brdRunStateProvider.get());
  }

  public static EnvironmentResourceDisposer_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<PGFoundationAnonymousContext> pgFoundationAnonymousContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<BrdAggregateStatusState> brdAggregateStatusStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<BrdDownloadStatusState> brdDownloadStatusStateProvider,
      Provider<BrdRunState> brdRunStateProvider) {
    // Only stores the providers; no dependency is resolved at creation time.
    return new EnvironmentResourceDisposer_Factory(coroutineScopeProvider, disposablesProvider, pgFoundationContextProvider, pgFoundationAnonymousContextProvider, preferencesProvider, brdAggregateStatusStateProvider, brdDownloadProgressStateProvider, brdDownloadStatusStateProvider, brdRunStateProvider);
  }

  public static EnvironmentResourceDisposer newInstance(CoroutineScope coroutineScope,
      CompositeDisposable disposables, PGFoundationContext pgFoundationContext,
      PGFoundationAnonymousContext pgFoundationAnonymousContext, Preferences preferences,
      BrdAggregateStatusState brdAggregateStatusState,
      BrdDownloadProgressState brdDownloadProgressState,
      BrdDownloadStatusState brdDownloadStatusState, BrdRunState brdRunState) {
    // A constructor never returns null, so unlike the module-backed provide methods this needs no
    // checkNotNullFromProvides.
    return new EnvironmentResourceDisposer(coroutineScope, disposables, pgFoundationContext, pgFoundationAnonymousContext, preferences, brdAggregateStatusState, brdDownloadProgressState, brdDownloadStatusState, brdRunState);
  }
}
