/*
 * Supplies a FlagOverrideRepository, produced from a Context by
 * AppModule.INSTANCE.provideFeatureOverrideRepository; the method name says feature while the
 * bound type says flag. It is the same type that AppModule_ProvideLocalFlagsFactory takes as its
 * second input.
 */
package com.ixlebex.android.di.app;

import android.content.Context;

import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFeatureOverrideRepositoryFactory implements Factory<FlagOverrideRepository> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideFeatureOverrideRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FlagOverrideRepository get() {
    // The Context is looked up again on each call.
    return provideFeatureOverrideRepository(contextProvider.get());
  }

  public static AppModule_ProvideFeatureOverrideRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideFeatureOverrideRepositoryFactory(contextProvider);
  }

  public static FlagOverrideRepository provideFeatureOverrideRepository(Context context) {
    // A null repository from the module throws NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFeatureOverrideRepository(context));
  }
}
