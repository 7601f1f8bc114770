/*
 * Builds a CurrentUserStore for the Dagger graph from a GlobalObjectRepository. The factory holds
 * the specific UserScopedRepositoryModule instance given at creation and invokes
 * provideCurrentUserStore on it. The dependency is therefore supplied by that object rather than
 * by a shared singleton. Each get() resolves the GlobalObjectRepository from its provider again
 * and keeps no store of its own.
 */
package com.ixlebex.android.di.user;

import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore;
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserScopedRepositoryModule_ProvideCurrentUserStoreFactory implements Factory<CurrentUserStore> {
  private final UserScopedRepositoryModule module;

  private final Provider<GlobalObjectRepository> globalObjectRepositoryProvider;

  public UserScopedRepositoryModule_ProvideCurrentUserStoreFactory(
      UserScopedRepositoryModule module,
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider) {
    this.module = module;
    this.globalObjectRepositoryProvider = globalObjectRepositoryProvider;
  }

  @Override
  public CurrentUserStore get() {
    return provideCurrentUserStore(module, globalObjectRepositoryProvider.get());
  }

  public static UserScopedRepositoryModule_ProvideCurrentUserStoreFactory create(
      UserScopedRepositoryModule module,
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider) {
    return new UserScopedRepositoryModule_ProvideCurrentUserStoreFactory(module, globalObjectRepositoryProvider);
  }

  public static CurrentUserStore provideCurrentUserStore(UserScopedRepositoryModule instance,
      GlobalObjectRepository globalObjectRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
    // graph never holds a null store.
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentUserStore(globalObjectRepository));
  }
}
