/*
 * Builds LocalFlags from a release-build boolean and a FlagOverrideRepository via
 * AppModule.INSTANCE.provideLocalFlags. get() reads the Boolean provider, unboxes it into the
 * primitive parameter, and fetches the repository. It then lets the static method null-check the
 * module's result.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideLocalFlagsFactory implements Factory<LocalFlags> {
  // This is a boxed Boolean: if it yields null, the unboxing in get() throws NullPointerException
  // before the repository provider is asked.
  private final Provider<Boolean> isReleaseBuildProvider;

  private final Provider<FlagOverrideRepository> flagOverrideRepositoryProvider;

  public AppModule_ProvideLocalFlagsFactory(Provider<Boolean> isReleaseBuildProvider,
      Provider<FlagOverrideRepository> flagOverrideRepositoryProvider) {
    this.isReleaseBuildProvider = isReleaseBuildProvider;
    this.flagOverrideRepositoryProvider = flagOverrideRepositoryProvider;
  }

  @Override
  public LocalFlags get() {
    return provideLocalFlags(isReleaseBuildProvider.get(), flagOverrideRepositoryProvider.get());
  }

  // The caller of create() chooses which Boolean binding backs this provider; nothing here picks
  // it.
  public static AppModule_ProvideLocalFlagsFactory create(
      Provider<Boolean> isReleaseBuildProvider,
      Provider<FlagOverrideRepository> flagOverrideRepositoryProvider) {
    return new AppModule_ProvideLocalFlagsFactory(isReleaseBuildProvider, flagOverrideRepositoryProvider);
  }

  public static LocalFlags provideLocalFlags(boolean isReleaseBuild,
      FlagOverrideRepository flagOverrideRepository) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocalFlags(isReleaseBuild, flagOverrideRepository));
  }
}
