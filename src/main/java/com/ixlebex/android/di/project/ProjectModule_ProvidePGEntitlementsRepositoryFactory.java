/*
 * Supplies a PGEntitlementsRepository for one project from its ProjectUid and the PGDatabase. Both
 * are held as providers and resolved together in get(), uid first, then passed to
 * ProjectModule.INSTANCE. A null result raises an exception.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.entitlements.PGEntitlementsRepository;
import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvidePGEntitlementsRepositoryFactory implements Factory<PGEntitlementsRepository> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<PGDatabase> pgDatabaseProvider;

  public ProjectModule_ProvidePGEntitlementsRepositoryFactory(Provider<ProjectUid> projectUidProvider,
      Provider<PGDatabase> pgDatabaseProvider) {
    this.projectUidProvider = projectUidProvider;
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public PGEntitlementsRepository get() {
    // Each call resolves both providers and builds through the module again; this class keeps no
    // instance.
    return providePGEntitlementsRepository(projectUidProvider.get(), pgDatabaseProvider.get());
  }

  public static ProjectModule_ProvidePGEntitlementsRepositoryFactory create(
      Provider<ProjectUid> projectUidProvider, Provider<PGDatabase> pgDatabaseProvider) {
    return new ProjectModule_ProvidePGEntitlementsRepositoryFactory(projectUidProvider, pgDatabaseProvider);
  }

  /**
   * Takes the uid before the database, matching the module method. Passing values directly
   * bypasses the providers.
   */
  public static PGEntitlementsRepository providePGEntitlementsRepository(ProjectUid projectUid,
      PGDatabase pgDatabase) {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.providePGEntitlementsRepository(projectUid, pgDatabase));
  }
}
