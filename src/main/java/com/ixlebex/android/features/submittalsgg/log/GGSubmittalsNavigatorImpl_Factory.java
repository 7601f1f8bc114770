/*
 * Dagger factory that builds a GGSubmittalsNavigatorImpl from a ProjectUid supplied by a provider,
 * with create for wiring the factory and newInstance for direct construction.
 */
package com.ixlebex.android.features.submittalsgg.log;

import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GGSubmittalsNavigatorImpl_Factory implements Factory<GGSubmittalsNavigatorImpl> {
  private final Provider<ProjectUid> projectUidProvider;

  public GGSubmittalsNavigatorImpl_Factory(Provider<ProjectUid> projectUidProvider) {
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public GGSubmittalsNavigatorImpl get() {
    // The provider is queried on every get call, so each call yields a new navigator built with
    // whatever ProjectUid the provider returns at that moment.
    return newInstance(projectUidProvider.get());
  }

  public static GGSubmittalsNavigatorImpl_Factory create(Provider<ProjectUid> projectUidProvider) {
    return new GGSubmittalsNavigatorImpl_Factory(projectUidProvider);
  }

  public static GGSubmittalsNavigatorImpl newInstance(ProjectUid projectUid) {
    return new GGSubmittalsNavigatorImpl(projectUid);
  }
}
