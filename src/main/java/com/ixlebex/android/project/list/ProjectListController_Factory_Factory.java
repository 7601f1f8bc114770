/*
 * Supplies ProjectListController.Factory objects for Dagger from eleven providers. They cover the
 * Android context, preferences, Picasso image loading, local flags, sync state storage, three sync
 * state objects, the I/O and UI schedulers, and the foundation context. Each get call resolves
 * every provider and passes the values to newInstance in constructor order. This class only
 * decides where the dependencies come from.
 */
package com.ixlebex.android.project.list;

import android.content.Context;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.domain.sync.SyncOptionState;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Keeps only providers, so a single instance of this class can be reused for any number of get
 * calls.
 */
public final class ProjectListController_Factory_Factory implements Factory<ProjectListController.Factory> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<SyncStateStorage> syncStateStorageProvider;

  private final Provider<SyncOptionState> syncOptionStateProvider;

  /**
   * This provider and the next supply two distinct sync types, a run state and a download progress
   * state. They are passed on alongside SyncOptionState without change.
   */
  private final Provider<BrdRunState> brdRunStateProvider;

  private final Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider;

  /**
   * As in the activity injector, the two Scheduler providers share one type. In the constructor,
   * create and newInstance, only position keeps ioScheduler ahead of uiScheduler; the compiler
   * cannot catch a swap.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  public ProjectListController_Factory_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<Picasso> picassoProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<SyncStateStorage> syncStateStorageProvider,
      Provider<SyncOptionState> syncOptionStateProvider,
      Provider<BrdRunState> brdRunStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.picassoProvider = picassoProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.syncStateStorageProvider = syncStateStorageProvider;
    this.syncOptionStateProvider = syncOptionStateProvider;
    this.brdRunStateProvider = brdRunStateProvider;
    this.brdDownloadProgressStateProvider = brdDownloadProgressStateProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
  }

  @Override
  public ProjectListController.Factory get() {
    // Makes eleven provider lookups per call. Any sharing, such as one Picasso instance across
    // several controller factories, comes from the providers' scoping and not from this method.
    return newInstance(contextProvider.get(), preferencesProvider.get(), picassoProvider.get(), localFlagsProvider.get(), syncStateStorageProvider.get(), syncOptionStateProvider.get(), brdRunStateProvider.get(), brdDownloadProgressStateProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), pgFoundationContextProvider.get());
  }

  public static ProjectListController_Factory_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<Picasso> picassoProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<SyncStateStorage> syncStateStorageProvider,
      Provider<SyncOptionState> syncOptionStateProvider,
      Provider<BrdRunState> brdRunStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider) {
    return new ProjectListController_Factory_Factory(contextProvider, preferencesProvider, picassoProvider, localFlagsProvider, syncStateStorageProvider, syncOptionStateProvider, brdRunStateProvider, brdDownloadProgressStateProvider, ioSchedulerProvider, uiSchedulerProvider, pgFoundationContextProvider);
  }

  /**
   * The parameter order must match ProjectListController.Factory's constructor exactly, including
   * ioScheduler before uiScheduler.
   */
  public static ProjectListController.Factory newInstance(Context context, Preferences preferences,
      Picasso picasso, LocalFlags localFlags, SyncStateStorage syncStateStorage,
      SyncOptionState syncOptionState, BrdRunState brdRunState,
      BrdDownloadProgressState brdDownloadProgressState, Scheduler ioScheduler,
      Scheduler uiScheduler, PGFoundationContext pgFoundationContext) {
    return new ProjectListController.Factory(context, preferences, picasso, localFlags, syncStateStorage, syncOptionState, brdRunState, brdDownloadProgressState, ioScheduler, uiScheduler, pgFoundationContext);
  }
}
