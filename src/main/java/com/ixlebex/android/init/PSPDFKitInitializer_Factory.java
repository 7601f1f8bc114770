/*
 * Builds PSPDFKitInitializer objects for Dagger from two providers, a Context and an
 * AppVersionHelper, both resolved on each get().
 */
package com.ixlebex.android.init;

import android.content.Context;

import com.ixlebex.android.domain.interfaces.AppVersionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PSPDFKitInitializer_Factory implements Factory<PSPDFKitInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<AppVersionHelper> appVersionHelperProvider;

  public PSPDFKitInitializer_Factory(Provider<Context> contextProvider,
      Provider<AppVersionHelper> appVersionHelperProvider) {
    this.contextProvider = contextProvider;
    this.appVersionHelperProvider = appVersionHelperProvider;
  }

  @Override
  public PSPDFKitInitializer get() {
    // Java evaluates arguments left to right, so the Context provider is called before the
    // AppVersionHelper provider, and each is called once per initializer built.
    return newInstance(contextProvider.get(), appVersionHelperProvider.get());
  }

  public static PSPDFKitInitializer_Factory create(Provider<Context> contextProvider,
      Provider<AppVersionHelper> appVersionHelperProvider) {
    return new PSPDFKitInitializer_Factory(contextProvider, appVersionHelperProvider);
  }

  /**
   * Direct constructor path that takes the two dependencies in the same order as the providers.
   */
  public static PSPDFKitInitializer newInstance(Context context,
      AppVersionHelper appVersionHelper) {
    return new PSPDFKitInitializer(context, appVersionHelper);
  }
}
