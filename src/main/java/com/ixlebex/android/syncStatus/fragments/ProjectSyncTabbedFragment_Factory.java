/*
 * Builds ProjectSyncTabbedFragment through its constructor rather than by field injection. get
 * takes a view model factory from the stored provider and passes it to newInstance.
 */
package com.ixlebex.android.syncStatus.fragments;

import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectSyncTabbedFragment_Factory implements Factory<ProjectSyncTabbedFragment> {
  private final Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider;

  public ProjectSyncTabbedFragment_Factory(
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
  }

  @Override
  public ProjectSyncTabbedFragment get() {
    // Every get call creates a new fragment, so callers never receive the same fragment twice from
    // this method.
    return newInstance(mobiusFactoryProvider.get());
  }

  public static ProjectSyncTabbedFragment_Factory create(
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider) {
    return new ProjectSyncTabbedFragment_Factory(mobiusFactoryProvider);
  }

  public static ProjectSyncTabbedFragment newInstance(
      SyncStatusMobiusViewModel.Factory mobiusFactory) {
    return new ProjectSyncTabbedFragment(mobiusFactory);
  }
}
