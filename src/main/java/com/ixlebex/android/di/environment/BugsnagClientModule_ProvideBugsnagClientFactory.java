/*
 * Builds the crash reporting Client from an Android Context and a release-build flag by handing
 * both to BugsnagClientModule.INSTANCE. The constructor only stores the providers. Each get()
 * resolves them again and calls the module again, so this class never holds a Client itself.
 */
package com.ixlebex.android.di.environment;

import android.content.Context;

import com.bugsnag.android.Client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BugsnagClientModule_ProvideBugsnagClientFactory implements Factory<Client> {
  private final Provider<Context> contextProvider;

  private final Provider<Boolean> isReleaseBuildProvider;

  public BugsnagClientModule_ProvideBugsnagClientFactory(Provider<Context> contextProvider,
      Provider<Boolean> isReleaseBuildProvider) {
    this.contextProvider = contextProvider;
    this.isReleaseBuildProvider = isReleaseBuildProvider;
  }

  @Override
  public Client get() {
    // The Boolean from isReleaseBuildProvider is unboxed for the boolean parameter, so a null
    // value would throw NullPointerException before the module is reached.
    return provideBugsnagClient(contextProvider.get(), isReleaseBuildProvider.get());
  }

  public static BugsnagClientModule_ProvideBugsnagClientFactory create(
      Provider<Context> contextProvider, Provider<Boolean> isReleaseBuildProvider) {
    return new BugsnagClientModule_ProvideBugsnagClientFactory(contextProvider, isReleaseBuildProvider);
  }

  public static Client provideBugsnagClient(Context context, boolean isReleaseBuild) {
    return Preconditions.checkNotNullFromProvides(BugsnagClientModule.INSTANCE.provideBugsnagClient(context, isReleaseBuild));
  }
}
