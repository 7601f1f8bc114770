/*
 * Supplies an ElephantContext by taking the app object from appProvider and passing it to
 * AppModule.INSTANCE.providesElephantContext. get() does this again on each call and stores
 * nothing, while the static providesElephantContext lets a caller that already holds the app skip
 * the provider.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.elephant.ElephantContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesElephantContextFactory implements Factory<ElephantContext> {
  private final Provider<IxleBexApp> appProvider;

  public AppModule_ProvidesElephantContextFactory(Provider<IxleBexApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ElephantContext get() {
    return providesElephantContext(appProvider.get());
  }

  public static AppModule_ProvidesElephantContextFactory create(Provider<IxleBexApp> appProvider) {
    return new AppModule_ProvidesElephantContextFactory(appProvider);
  }

  public static ElephantContext providesElephantContext(IxleBexApp app) {
    // Throws NullPointerException if the module method returns null, so a null ElephantContext
    // never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesElephantContext(app));
  }
}
