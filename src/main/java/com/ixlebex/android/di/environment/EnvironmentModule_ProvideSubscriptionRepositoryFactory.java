/*
 * Provides a SubscriptionRepository built by EnvironmentModule.INSTANCE from a
 * GlobalObjectRepository, mirroring the license repository factory. The global repository is
 * resolved on every get call and nothing is cached here. A null result from the module raises an
 * exception instead of reaching the graph.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.pgfoundation.feature.admin.repositories.SubscriptionRepository;
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentModule_ProvideSubscriptionRepositoryFactory implements Factory<SubscriptionRepository> {
  private final Provider<GlobalObjectRepository> globalObjectRepositoryProvider;

  public EnvironmentModule_ProvideSubscriptionRepositoryFactory(
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider) {
    this.globalObjectRepositoryProvider = globalObjectRepositoryProvider;
  }

  @Override
  public SubscriptionRepository get() {
    return provideSubscriptionRepository(globalObjectRepositoryProvider.get());
  }

  public static EnvironmentModule_ProvideSubscriptionRepositoryFactory create(
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider) {
    return new EnvironmentModule_ProvideSubscriptionRepositoryFactory(globalObjectRepositoryProvider);
  }

  /**
   * Entry point for callers that already hold a GlobalObjectRepository, with the same check on the
   * result.
   */
  public static SubscriptionRepository provideSubscriptionRepository(
      GlobalObjectRepository globalObjectRepository) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideSubscriptionRepository(globalObjectRepository));
  }
}
