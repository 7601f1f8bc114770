/*
 * Builds UploadAnalytics objects for dependency injection. The two providers are kept as given.
 * Each get call pulls one RemoteAnalyticsDatasource and one ProjectUid from them and passes both
 * to newInstance, which calls the UploadAnalytics constructor.
 */
package com.ixlebex.android.files.upload.mobius;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadAnalytics_Factory implements Factory<UploadAnalytics> {
  private final Provider<RemoteAnalyticsDatasource> analyticsProvider;

  private final Provider<ProjectUid> projectUidProvider;

  public UploadAnalytics_Factory(Provider<RemoteAnalyticsDatasource> analyticsProvider,
      Provider<ProjectUid> projectUidProvider) {
    this.analyticsProvider = analyticsProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public UploadAnalytics get() {
    // The providers are queried on every call, so each result is a new UploadAnalytics; any
    // sharing of the inner values depends only on what the providers return.
    return newInstance(analyticsProvider.get(), projectUidProvider.get());
  }

  public static UploadAnalytics_Factory create(
      Provider<RemoteAnalyticsDatasource> analyticsProvider,
      Provider<ProjectUid> projectUidProvider) {
    return new UploadAnalytics_Factory(analyticsProvider, projectUidProvider);
  }

  public static UploadAnalytics newInstance(RemoteAnalyticsDatasource analytics,
      ProjectUid projectUid) {
    return new UploadAnalytics(analytics, projectUid);
  }
}
