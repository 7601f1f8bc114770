/*
 * Provides the ProjectComponentProvider, which AppModule.INSTANCE.provideProjectComponentProvider
 * obtains from the IxleBexApp. The app comes from its provider on each get(), and a null from the
 * module raises NullPointerException instead of being injected.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.di.environment.ProjectComponentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideProjectComponentProviderFactory implements Factory<ProjectComponentProvider> {
  private final Provider<IxleBexApp> appProvider;

  public AppModule_ProvideProjectComponentProviderFactory(Provider<IxleBexApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ProjectComponentProvider get() {
    return provideProjectComponentProvider(appProvider.get());
  }

  // Builds a new factory around the given provider on each call; no app lookup happens until
  // get().
  public static AppModule_ProvideProjectComponentProviderFactory create(
      Provider<IxleBexApp> appProvider) {
    return new AppModule_ProvideProjectComponentProviderFactory(appProvider);
  }

  public static ProjectComponentProvider provideProjectComponentProvider(IxleBexApp app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProjectComponentProvider(app));
  }
}
