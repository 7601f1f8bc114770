/*
 * Builds FileAnalytics from an analytics datasource and a ProjectUid, both taken from providers at
 * each get call and passed through newInstance. create and the constructor are two equivalent ways
 * to store the two providers.
 */
package com.ixlebex.android.files;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileAnalytics_Factory implements Factory<FileAnalytics> {
  private final Provider<RemoteAnalyticsDatasource> analyticsProvider;

  private final Provider<ProjectUid> projectUidProvider;

  public FileAnalytics_Factory(Provider<RemoteAnalyticsDatasource> analyticsProvider,
      Provider<ProjectUid> projectUidProvider) {
    this.analyticsProvider = analyticsProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public FileAnalytics get() {
    // The datasource must come first and the ProjectUid second to match the FileAnalytics
    // constructor. Each call yields a new FileAnalytics.
    return newInstance(analyticsProvider.get(), projectUidProvider.get());
  }

  public static FileAnalytics_Factory create(Provider<RemoteAnalyticsDatasource> analyticsProvider,
      Provider<ProjectUid> projectUidProvider) {
    return new FileAnalytics_Factory(analyticsProvider, projectUidProvider);
  }

  public static FileAnalytics newInstance(RemoteAnalyticsDatasource analytics, ProjectUid projectUid) {
    return new FileAnalytics(analytics, projectUid);
  }
}
