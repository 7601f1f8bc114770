/*
 * Builds a LicensingCheckObservableProvider for Dagger from a DownloadTaskStatusState, a
 * SyncOptionState and an I/O Scheduler. The three providers stay unresolved until get() is called.
 * get() then calls them in that order and passes the results to newInstance(), which is the one
 * place the provider class is constructed.
 */
package com.ixlebex.android.project.list.compose.domain;

import com.ixlebex.android.domain.sync.DownloadTaskStatusState;
import com.ixlebex.android.domain.sync.SyncOptionState;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LicensingCheckObservableProvider_Factory implements Factory<LicensingCheckObservableProvider> {
  private final Provider<DownloadTaskStatusState> downloadTaskStateProvider;

  private final Provider<SyncOptionState> syncOptionStateProvider;

  /**
   * Typed only as Scheduler, so which thread pool arrives here is decided by the binding behind
   * this provider, not by this class.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public LicensingCheckObservableProvider_Factory(
      Provider<DownloadTaskStatusState> downloadTaskStateProvider,
      Provider<SyncOptionState> syncOptionStateProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.downloadTaskStateProvider = downloadTaskStateProvider;
    this.syncOptionStateProvider = syncOptionStateProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public LicensingCheckObservableProvider get() {
    return newInstance(downloadTaskStateProvider.get(), syncOptionStateProvider.get(), ioSchedulerProvider.get());
  }

  public static LicensingCheckObservableProvider_Factory create(
      Provider<DownloadTaskStatusState> downloadTaskStateProvider,
      Provider<SyncOptionState> syncOptionStateProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new LicensingCheckObservableProvider_Factory(downloadTaskStateProvider, syncOptionStateProvider, ioSchedulerProvider);
  }

  /**
   * The parameter order matches the three fields. Since all three types differ, an ordering
   * mismatch with the LicensingCheckObservableProvider constructor would fail to compile rather
   * than misroute a value.
   */
  public static LicensingCheckObservableProvider newInstance(
      DownloadTaskStatusState downloadTaskStatusState, SyncOptionState syncOptionState,
      Scheduler ioScheduler) {
    return new LicensingCheckObservableProvider(downloadTaskStatusState, syncOptionState, ioScheduler);
  }
}
