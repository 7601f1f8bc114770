/*
 * Sets the analytics field of a SyncHelpBottomSheetDialogFragment from one Dagger provider.
 * injectMembers takes a value from the provider on each call and writes it through
 * injectAnalytics, which can also be called directly to supply analytics without a provider.
 */
package com.ixlebex.android.syncStatus.fragments;

import com.ixlebex.android.analytics.SyncStatusAnalytics;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncHelpBottomSheetDialogFragment_MembersInjector implements MembersInjector<SyncHelpBottomSheetDialogFragment> {
  private final Provider<SyncStatusAnalytics> analyticsProvider;

  public SyncHelpBottomSheetDialogFragment_MembersInjector(
      Provider<SyncStatusAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SyncHelpBottomSheetDialogFragment> create(
      Provider<SyncStatusAnalytics> analyticsProvider) {
    return new SyncHelpBottomSheetDialogFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(SyncHelpBottomSheetDialogFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Plain field write with no null check; a later call replaces the earlier value.
   */
  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.SyncHelpBottomSheetDialogFragment.analytics")
  public static void injectAnalytics(SyncHelpBottomSheetDialogFragment instance,
      SyncStatusAnalytics analytics) {
    instance.analytics = analytics;
  }
}
