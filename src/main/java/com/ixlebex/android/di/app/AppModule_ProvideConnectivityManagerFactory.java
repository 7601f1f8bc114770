/*
 * Provides Android's ConnectivityManager by giving the IxleBexApp from its provider to
 * AppModule.INSTANCE.provideConnectivityManager. The precondition check turns a null from the
 * module into a NullPointerException, so injection sites never receive null.
 */
package com.ixlebex.android.di.app;

import android.net.ConnectivityManager;

import com.ixlebex.android.IxleBexApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<IxleBexApp> appProvider;

  public AppModule_ProvideConnectivityManagerFactory(Provider<IxleBexApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ConnectivityManager get() {
    // No manager is cached here; each get() repeats the app lookup and the module call.
    return provideConnectivityManager(appProvider.get());
  }

  public static AppModule_ProvideConnectivityManagerFactory create(
      Provider<IxleBexApp> appProvider) {
    return new AppModule_ProvideConnectivityManagerFactory(appProvider);
  }

  public static ConnectivityManager provideConnectivityManager(IxleBexApp app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConnectivityManager(app));
  }
}
