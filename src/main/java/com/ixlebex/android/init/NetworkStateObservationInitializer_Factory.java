/*
 * Supplies NetworkStateObservationInitializer instances for injection from five providers, one of
 * them an RxJava CompositeDisposable container. The providers are stored at construction and
 * resolved only inside get. Their results go straight to the initializer's constructor in a fixed
 * order.
 */
package com.ixlebex.android.init;

import android.content.Context;

import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NetworkStateObservationInitializer_Factory implements Factory<NetworkStateObservationInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * CompositeDisposable groups RxJava subscriptions so they can be disposed together. Whether the
   * initializer receives a fresh container or a shared one depends on this provider's binding.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  public NetworkStateObservationInitializer_Factory(Provider<Context> contextProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<NetworkState> networkStateProvider, Provider<Preferences> preferencesProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.contextProvider = contextProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.networkStateProvider = networkStateProvider;
    this.preferencesProvider = preferencesProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public NetworkStateObservationInitializer get() {
    // Arguments are evaluated left to right, so the Context provider runs first and the
    // disposables provider last. Each call queries all five providers again and yields a new
    // initializer.
    return newInstance(contextProvider.get(), pgFoundationContextProvider.get(), networkStateProvider.get(), preferencesProvider.get(), disposablesProvider.get());
  }

  public static NetworkStateObservationInitializer_Factory create(
      Provider<Context> contextProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<NetworkState> networkStateProvider, Provider<Preferences> preferencesProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new NetworkStateObservationInitializer_Factory(contextProvider, pgFoundationContextProvider, networkStateProvider, preferencesProvider, disposablesProvider);
  }

  public static NetworkStateObservationInitializer newInstance(Context context,
      PGFoundationContext pgFoundationContext, NetworkState networkState,
      Preferences preferences, CompositeDisposable disposables) {
    // Parameter order matches the constructor: context, PGFoundation context, network state,
    // preferences, then disposables.
    return new NetworkStateObservationInitializer(context, pgFoundationContext, networkState, preferences, disposables);
  }
}
