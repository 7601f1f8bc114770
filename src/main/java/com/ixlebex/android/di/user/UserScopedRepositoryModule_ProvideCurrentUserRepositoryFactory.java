/*
 * Builds a CurrentUserRepository for the Dagger graph from a GlobalObjectRepository. Unlike a
 * factory backed by a singleton module, this one keeps the UserScopedRepositoryModule instance it
 * was created with and calls the provide method on that instance. The result therefore depends on
 * that particular module object. get() takes a fresh GlobalObjectRepository from its provider on
 * each call and caches nothing.
 */
package com.ixlebex.android.di.user;

import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository;
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserScopedRepositoryModule_ProvideCurrentUserRepositoryFactory implements Factory<CurrentUserRepository> {
  private final UserScopedRepositoryModule module;

  private final Provider<GlobalObjectRepository> globalObjectRepositoryProvider;

  public UserScopedRepositoryModule_ProvideCurrentUserRepositoryFactory(
      UserScopedRepositoryModule module,
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider) {
    this.module = module;
    this.globalObjectRepositoryProvider = globalObjectRepositoryProvider;
  }

  @Override
  public CurrentUserRepository get() {
    // The module reference comes from the constructor, while the repository argument is resolved
    // lazily here at call time.
    return provideCurrentUserRepository(module, globalObjectRepositoryProvider.get());
  }

  public static UserScopedRepositoryModule_ProvideCurrentUserRepositoryFactory create(
      UserScopedRepositoryModule module,
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider) {
    return new UserScopedRepositoryModule_ProvideCurrentUserRepositoryFactory(module, globalObjectRepositoryProvider);
  }

  public static CurrentUserRepository provideCurrentUserRepository(
      UserScopedRepositoryModule instance, GlobalObjectRepository globalObjectRepository) {
    // A null return from the module method is rejected with a NullPointerException rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentUserRepository(globalObjectRepository));
  }
}
