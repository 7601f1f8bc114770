/*
 * Fills three fields of a SyncTabbedFragment: the view model factory, local flags and sync status
 * analytics, each from its own Dagger provider. It sets no network state and does not call
 * SyncFragment_MembersInjector. Each injectMembers call reads every provider once, in field order,
 * and assigns the results through static setters that callers may also use one at a time.
 */
package com.ixlebex.android.syncStatus.fragments;

import com.ixlebex.android.analytics.SyncStatusAnalytics;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncTabbedFragment_MembersInjector implements MembersInjector<SyncTabbedFragment> {
  private final Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<SyncStatusAnalytics> syncStatusAnalyticsProvider;

  /**
   * Providers are stored unchecked; a null one fails only when injectMembers calls get on it.
   */
  public SyncTabbedFragment_MembersInjector(
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<SyncStatusAnalytics> syncStatusAnalyticsProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.syncStatusAnalyticsProvider = syncStatusAnalyticsProvider;
  }

  public static MembersInjector<SyncTabbedFragment> create(
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<SyncStatusAnalytics> syncStatusAnalyticsProvider) {
    return new SyncTabbedFragment_MembersInjector(mobiusFactoryProvider, localFlagsProvider, syncStatusAnalyticsProvider);
  }

  /**
   * If a get throws partway, the fields already set keep their new values and the rest stay as
   * before.
   */
  @Override
  public void injectMembers(SyncTabbedFragment instance) {
    injectMobiusFactory(instance, mobiusFactoryProvider.get());
    injectLocalFlags(instance, localFlagsProvider.get());
    injectSyncStatusAnalytics(instance, syncStatusAnalyticsProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.SyncTabbedFragment.mobiusFactory")
  public static void injectMobiusFactory(SyncTabbedFragment instance,
      SyncStatusMobiusViewModel.Factory mobiusFactory) {
    instance.mobiusFactory = mobiusFactory;
  }

  /**
   * The field must remain visible from this package for this direct assignment to compile.
   */
  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.SyncTabbedFragment.localFlags")
  public static void injectLocalFlags(SyncTabbedFragment instance, LocalFlags localFlags) {
    instance.localFlags = localFlags;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.SyncTabbedFragment.syncStatusAnalytics")
  public static void injectSyncStatusAnalytics(SyncTabbedFragment instance,
      SyncStatusAnalytics syncStatusAnalytics) {
    instance.syncStatusAnalytics = syncStatusAnalytics;
  }
}
