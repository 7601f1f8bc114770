/*
 * Builds PackageAnalytics from two providers, a RemoteAnalyticsDatasource and a ProjectUid. The
 * providers are stored at construction and read only in get, which asks each for a value and
 * passes both to newInstance, so every get call constructs a new PackageAnalytics.
 */
package com.ixlebex.android.files.packages.mobius;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageAnalytics_Factory implements Factory<PackageAnalytics> {
  private final Provider<RemoteAnalyticsDatasource> analyticsProvider;

  private final Provider<ProjectUid> projectIdProvider;

  public PackageAnalytics_Factory(Provider<RemoteAnalyticsDatasource> analyticsProvider,
      Provider<ProjectUid> projectIdProvider) {
    this.analyticsProvider = analyticsProvider;
    this.projectIdProvider = projectIdProvider;
  }

  @Override
  public PackageAnalytics get() {
    return newInstance(analyticsProvider.get(), projectIdProvider.get());
  }

  public static PackageAnalytics_Factory create(
      Provider<RemoteAnalyticsDatasource> analyticsProvider,
      Provider<ProjectUid> projectIdProvider) {
    return new PackageAnalytics_Factory(analyticsProvider, projectIdProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand, without going through the
   * providers.
   */
  public static PackageAnalytics newInstance(RemoteAnalyticsDatasource analytics,
      ProjectUid projectId) {
    return new PackageAnalytics(analytics, projectId);
  }
}
