/*
 * Injects the two fields a ProjectListUploadingFragment needs. The network state is set through
 * SyncFragment_MembersInjector because it is declared on SyncFragment, and the view model factory
 * is set by this class's own setter. Each injectMembers call takes one fresh value from each
 * stored provider, in that order.
 */
package com.ixlebex.android.syncStatus.fragments;

import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectListUploadingFragment_MembersInjector implements MembersInjector<ProjectListUploadingFragment> {
  private final Provider<NetworkState> networkStateProvider;

  private final Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider;

  public ProjectListUploadingFragment_MembersInjector(
      Provider<NetworkState> networkStateProvider,
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider) {
    this.networkStateProvider = networkStateProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
  }

  public static MembersInjector<ProjectListUploadingFragment> create(
      Provider<NetworkState> networkStateProvider,
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider) {
    return new ProjectListUploadingFragment_MembersInjector(networkStateProvider, mobiusFactoryProvider);
  }

  /**
   * If the network state provider throws, the factory is never assigned; calling this twice
   * replaces both fields.
   */
  @Override
  public void injectMembers(ProjectListUploadingFragment instance) {
    SyncFragment_MembersInjector.injectNetworkState(instance, networkStateProvider.get());
    injectMobiusFactory(instance, mobiusFactoryProvider.get());
  }

  /**
   * Usable alone to set only the factory; it writes the field with no null check.
   */
  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectListUploadingFragment.mobiusFactory")
  public static void injectMobiusFactory(ProjectListUploadingFragment instance,
      SyncStatusMobiusViewModel.Factory mobiusFactory) {
    instance.mobiusFactory = mobiusFactory;
  }
}
