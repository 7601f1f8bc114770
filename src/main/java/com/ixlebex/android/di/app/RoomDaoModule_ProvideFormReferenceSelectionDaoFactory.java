/*
 * Yields a FormsReferenceSelectionDao, through the method named provideFormReferenceSelectionDao,
 * by pulling a PGDatabase from the held provider and delegating to
 * RoomDaoModule.INSTANCE.provideFormReferenceSelectionDao on every get().
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.android.room.daos.FormsReferenceSelectionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvideFormReferenceSelectionDaoFactory implements Factory<FormsReferenceSelectionDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvideFormReferenceSelectionDaoFactory(
      Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public FormsReferenceSelectionDao get() {
    return provideFormReferenceSelectionDao(pgDatabaseProvider.get());
  }

  public static RoomDaoModule_ProvideFormReferenceSelectionDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    return new RoomDaoModule_ProvideFormReferenceSelectionDaoFactory(pgDatabaseProvider);
  }

  /**
   * This can be called without a factory instance when a database is already at hand. A null from
   * the module method raises NullPointerException via checkNotNullFromProvides.
   */
  public static FormsReferenceSelectionDao provideFormReferenceSelectionDao(
      PGDatabase pgDatabase) {
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.provideFormReferenceSelectionDao(pgDatabase));
  }
}
