/*
 * Builds FieldReportsBrowserFragment instances for Dagger from a ProjectUid provider. The provider
 * is stored at construction and read again on every get(), so each call yields a new fragment.
 * newInstance lets a caller that already holds a ProjectUid skip the provider entirely.
 */
package com.ixlebex.android.fieldreports.fragments;

import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FieldReportsBrowserFragment_Factory implements Factory<FieldReportsBrowserFragment> {
  private final Provider<ProjectUid> projectUidArgProvider;

  public FieldReportsBrowserFragment_Factory(Provider<ProjectUid> projectUidArgProvider) {
    this.projectUidArgProvider = projectUidArgProvider;
  }

  @Override
  public FieldReportsBrowserFragment get() {
    return newInstance(projectUidArgProvider.get());
  }

  public static FieldReportsBrowserFragment_Factory create(
      Provider<ProjectUid> projectUidArgProvider) {
    return new FieldReportsBrowserFragment_Factory(projectUidArgProvider);
  }

  public static FieldReportsBrowserFragment newInstance(ProjectUid projectUidArg) {
    return new FieldReportsBrowserFragment(projectUidArg);
  }
}
