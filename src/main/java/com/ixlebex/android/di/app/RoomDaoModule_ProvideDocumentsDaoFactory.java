/*
 * Hands out a DocumentDao: get() fetches a PGDatabase from the stored provider and passes it to
 * RoomDaoModule.INSTANCE.provideDocumentsDao. No value is kept between calls.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.documents.room.daos.DocumentDao;
import com.ixlebex.android.room.PGDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvideDocumentsDaoFactory implements Factory<DocumentDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvideDocumentsDaoFactory(Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public DocumentDao get() {
    return provideDocumentsDao(pgDatabaseProvider.get());
  }

  /**
   * Each call builds a separate factory around the given provider. The provider itself is not
   * queried until get() runs.
   */
  public static RoomDaoModule_ProvideDocumentsDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    return new RoomDaoModule_ProvideDocumentsDaoFactory(pgDatabaseProvider);
  }

  public static DocumentDao provideDocumentsDao(PGDatabase pgDatabase) {
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.provideDocumentsDao(pgDatabase));
  }
}
