/*
 * Provides a LicenseRepository that EnvironmentModule.INSTANCE derives from a
 * GlobalObjectRepository, resolving that repository on each get call. The subscription repository
 * factory takes the same single input type, so both draw on the graph's GlobalObjectRepository
 * binding. A null result from the module throws.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.pgfoundation.feature.admin.repositories.LicenseRepository;
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentModule_ProvideLicenseRepositoryFactory implements Factory<LicenseRepository> {
  private final Provider<GlobalObjectRepository> globalObjectRepositoryProvider;

  public EnvironmentModule_ProvideLicenseRepositoryFactory(
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider) {
    this.globalObjectRepositoryProvider = globalObjectRepositoryProvider;
  }

  @Override
  public LicenseRepository get() {
    return provideLicenseRepository(globalObjectRepositoryProvider.get());
  }

  public static EnvironmentModule_ProvideLicenseRepositoryFactory create(
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider) {
    return new EnvironmentModule_ProvideLicenseRepositoryFactory(globalObjectRepositoryProvider);
  }

  /**
   * Direct entry point for a caller holding a GlobalObjectRepository; it applies the same non-null
   * check.
   */
  public static LicenseRepository provideLicenseRepository(
      GlobalObjectRepository globalObjectRepository) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideLicenseRepository(globalObjectRepository));
  }
}
