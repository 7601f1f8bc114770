/*
 * Injects the networkState field declared on SyncFragment, for any adapter type T. The static
 * injectNetworkState is the piece the subclass injectors in this package call, so that field is
 * assigned in one place for all of them.
 */
package com.ixlebex.android.syncStatus.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.io.network.NetworkState;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SyncFragment_MembersInjector<T extends RecyclerView.Adapter<?>> implements MembersInjector<SyncFragment<T>> {
  private final Provider<NetworkState> networkStateProvider;

  public SyncFragment_MembersInjector(Provider<NetworkState> networkStateProvider) {
    this.networkStateProvider = networkStateProvider;
  }

  /**
   * Generic so one method serves every adapter type; T is inferred from where the result is used.
   */
  public static <T extends RecyclerView.Adapter<?>> MembersInjector<SyncFragment<T>> create(
      Provider<NetworkState> networkStateProvider) {
    return new SyncFragment_MembersInjector<T>(networkStateProvider);
  }

  @Override
  public void injectMembers(SyncFragment<T> instance) {
    injectNetworkState(instance, networkStateProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.SyncFragment.networkState")
  public static <T extends RecyclerView.Adapter<?>> void injectNetworkState(SyncFragment<T> instance,
      NetworkState networkState) {
    instance.networkState = networkState;
  }
}
