/*
 * Supplies the application Context to Dagger by passing the IxleBexApp from its provider to
 * AppModule.INSTANCE.provideAppContext and rejecting a null result.
 */
package com.ixlebex.android.di.app;

import android.content.Context;

import com.ixlebex.android.IxleBexApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAppContextFactory implements Factory<Context> {
  private final Provider<IxleBexApp> appProvider;

  public AppModule_ProvideAppContextFactory(Provider<IxleBexApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    // The app is looked up on every call; no Context is kept in this class.
    return provideAppContext(appProvider.get());
  }

  public static AppModule_ProvideAppContextFactory create(Provider<IxleBexApp> appProvider) {
    return new AppModule_ProvideAppContextFactory(appProvider);
  }

  public static Context provideAppContext(IxleBexApp app) {
    // Null from the module throws NullPointerException rather than injecting a null Context.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppContext(app));
  }
}
