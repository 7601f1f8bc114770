/*
 * Produces an ApplicationHelper for injection from a Context, through
 * AppModule.INSTANCE.provideApplicationHelper, with a non-null check on what the module returns.
 */
package com.ixlebex.android.di.app;

import android.content.Context;

import com.ixlebex.android.domain.helpers.ApplicationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideApplicationHelperFactory implements Factory<ApplicationHelper> {
  // Any Context binding fits this type, such as the one AppModule_ProvideAppContextFactory
  // produces.
  private final Provider<Context> contextProvider;

  public AppModule_ProvideApplicationHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationHelper get() {
    return provideApplicationHelper(contextProvider.get());
  }

  public static AppModule_ProvideApplicationHelperFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideApplicationHelperFactory(contextProvider);
  }

  public static ApplicationHelper provideApplicationHelper(Context context) {
    // Callers that already hold a Context can use this static path and skip the provider.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplicationHelper(context));
  }
}
