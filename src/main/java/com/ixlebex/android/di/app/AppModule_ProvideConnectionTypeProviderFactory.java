/*
 * Supplies a ConnectionTypeProvider built by AppModule.INSTANCE from a Context and a
 * NetworkState.NetworkListener. get() fetches the Context first and the listener second, then
 * delegates to the static method. That method fails with NullPointerException if the module
 * returns null.
 */
package com.ixlebex.android.di.app;

import android.content.Context;

import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.network.utils.ConnectionTypeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideConnectionTypeProviderFactory implements Factory<ConnectionTypeProvider> {
  private final Provider<Context> contextProvider;

  // This is the nested listener type from NetworkState; whatever binding satisfies it is handed to
  // the module unchanged.
  private final Provider<NetworkState.NetworkListener> networkListenerProvider;

  public AppModule_ProvideConnectionTypeProviderFactory(Provider<Context> contextProvider,
      Provider<NetworkState.NetworkListener> networkListenerProvider) {
    this.contextProvider = contextProvider;
    this.networkListenerProvider = networkListenerProvider;
  }

  @Override
  public ConnectionTypeProvider get() {
    // Arguments are evaluated left to right, so if the context provider throws, the listener
    // provider is never asked.
    return provideConnectionTypeProvider(contextProvider.get(), networkListenerProvider.get());
  }

  public static AppModule_ProvideConnectionTypeProviderFactory create(
      Provider<Context> contextProvider, Provider<NetworkState.NetworkListener> networkListenerProvider) {
    return new AppModule_ProvideConnectionTypeProviderFactory(contextProvider, networkListenerProvider);
  }

  public static ConnectionTypeProvider provideConnectionTypeProvider(Context context,
      NetworkState.NetworkListener networkListener) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConnectionTypeProvider(context, networkListener));
  }
}
