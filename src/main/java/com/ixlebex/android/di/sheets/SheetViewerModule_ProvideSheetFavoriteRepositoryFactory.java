/*
 * Provides SheetFavoriteRepository from six inputs: an Android Context, the ProjectUid, the
 * ProjectMode, the PGDatabase, a ProjectObjectRepository and a PushItemFactory. The constructor
 * only stores their providers. get() resolves all six left to right and passes them to
 * SheetViewerModule.INSTANCE.provideSheetFavoriteRepository, and the static wrapper turns a null
 * return into a NullPointerException. Nothing is cached between calls.
 */
package com.ixlebex.android.di.sheets;

import android.content.Context;

import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.sheets.SheetFavoriteRepository;
import com.ixlebex.android.push.PushItemFactory;
import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SheetViewerModule_ProvideSheetFavoriteRepositoryFactory implements Factory<SheetFavoriteRepository> {
  /**
   * A plain Context rather than an activity, resolved again each time get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectMode> projectModeProvider;

  /**
   * The database object is passed straight to the module; this class opens nothing and runs no
   * query.
   */
  private final Provider<PGDatabase> pgDatabaseProvider;

  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  /**
   * PushItemFactory is the last argument, resolved only after the database and the object
   * repository have been obtained.
   */
  private final Provider<PushItemFactory> pushItemFactoryProvider;

  public SheetViewerModule_ProvideSheetFavoriteRepositoryFactory(Provider<Context> contextProvider,
      Provider<ProjectUid> projectUidProvider, Provider<ProjectMode> projectModeProvider,
      Provider<PGDatabase> pgDatabaseProvider,
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<PushItemFactory> pushItemFactoryProvider) {
    this.contextProvider = contextProvider;
    this.projectUidProvider = projectUidProvider;
    this.projectModeProvider = projectModeProvider;
    this.pgDatabaseProvider = pgDatabaseProvider;
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
    this.pushItemFactoryProvider = pushItemFactoryProvider;
  }

  @Override
  public SheetFavoriteRepository get() {
    return provideSheetFavoriteRepository(contextProvider.get(), projectUidProvider.get(), projectModeProvider.get(), pgDatabaseProvider.get(), projectObjectRepositoryProvider.get(), pushItemFactoryProvider.get());
  }

  /**
   * Takes the same six providers in the same order as the constructor; nothing is checked until
   * get().
   */
  public static SheetViewerModule_ProvideSheetFavoriteRepositoryFactory create(
      Provider<Context> contextProvider, Provider<ProjectUid> projectUidProvider,
      Provider<ProjectMode> projectModeProvider, Provider<PGDatabase> pgDatabaseProvider,
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<PushItemFactory> pushItemFactoryProvider) {
    return new SheetViewerModule_ProvideSheetFavoriteRepositoryFactory(contextProvider, projectUidProvider, projectModeProvider, pgDatabaseProvider, projectObjectRepositoryProvider, pushItemFactoryProvider);
  }

  /**
   * Can be called with already-built dependencies. The arguments are not null-checked here, only
   * the module's result.
   */
  public static SheetFavoriteRepository provideSheetFavoriteRepository(Context context,
      ProjectUid projectUid, ProjectMode projectMode, PGDatabase pgDatabase,
      ProjectObjectRepository projectObjectRepository, PushItemFactory pushItemFactory) {
    return Preconditions.checkNotNullFromProvides(SheetViewerModule.INSTANCE.provideSheetFavoriteRepository(context, projectUid, projectMode, pgDatabase, projectObjectRepository, pushItemFactory));
  }
}
