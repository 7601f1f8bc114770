/*
 * Assembles an EntitlementsRepository from five dependencies: the project uid, the project
 * context, a GlobalObjectRepository, a PGEntitlementsRepository and an EntitlementsProvider. The
 * constructor and create() only store the five providers. get() resolves all of them on each call
 * and passes them, in that order, to ProjectModule.INSTANCE. The module's result is checked for
 * null before it is returned, so a null becomes an exception when the value is provided rather
 * than a later failure.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.entitlements.EntitlementsRepository;
import com.ixlebex.android.domain.entitlements.PGEntitlementsRepository;
import com.ixlebex.android.domain.repository.EntitlementsProvider;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideEntitlementsRepositoryFactory implements Factory<EntitlementsRepository> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<GlobalObjectRepository> globalObjectRepositoryProvider;

  /**
   * Kept as a Provider so the PGEntitlementsRepository is obtained only when get() runs, not when
   * this factory is created.
   */
  private final Provider<PGEntitlementsRepository> pgEntitlementsRepositoryProvider;

  private final Provider<EntitlementsProvider> entitlementsProvider;

  public ProjectModule_ProvideEntitlementsRepositoryFactory(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectContext> projectContextProvider,
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider,
      Provider<PGEntitlementsRepository> pgEntitlementsRepositoryProvider,
      Provider<EntitlementsProvider> entitlementsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectContextProvider = projectContextProvider;
    this.globalObjectRepositoryProvider = globalObjectRepositoryProvider;
    this.pgEntitlementsRepositoryProvider = pgEntitlementsRepositoryProvider;
    this.entitlementsProvider = entitlementsProvider;
  }

  @Override
  public EntitlementsRepository get() {
    // Every call resolves all five providers before the module runs; if any of them throws, no
    // repository is built. Nothing is cached in this class.
    return provideEntitlementsRepository(projectUidProvider.get(), projectContextProvider.get(), globalObjectRepositoryProvider.get(), pgEntitlementsRepositoryProvider.get(), entitlementsProvider.get());
  }

  /**
   * Makes a new factory on each call, unlike the argument-free factories that share one instance,
   * because each factory holds its own providers.
   */
  public static ProjectModule_ProvideEntitlementsRepositoryFactory create(
      Provider<ProjectUid> projectUidProvider, Provider<ProjectContext> projectContextProvider,
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider,
      Provider<PGEntitlementsRepository> pgEntitlementsRepositoryProvider,
      Provider<EntitlementsProvider> entitlementsProvider) {
    return new ProjectModule_ProvideEntitlementsRepositoryFactory(projectUidProvider, projectContextProvider, globalObjectRepositoryProvider, pgEntitlementsRepositoryProvider, entitlementsProvider);
  }

  public static EntitlementsRepository provideEntitlementsRepository(ProjectUid projectUid,
      ProjectContext projectContext, GlobalObjectRepository globalObjectRepository,
      PGEntitlementsRepository pgEntitlementsRepository, EntitlementsProvider entitlementsProvider) {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideEntitlementsRepository(projectUid, projectContext, globalObjectRepository, pgEntitlementsRepository, entitlementsProvider));
  }
}
