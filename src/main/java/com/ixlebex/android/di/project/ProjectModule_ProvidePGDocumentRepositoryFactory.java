/*
 * Supplies a PGDocumentRepository built on a DocumentDao. The DAO provider is stored at
 * construction and resolved on each get(), and the module call through ProjectModule.INSTANCE must
 * return non-null.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.documents.room.daos.DocumentDao;
import com.ixlebex.android.domain.documents.PGDocumentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvidePGDocumentRepositoryFactory implements Factory<PGDocumentRepository> {
  private final Provider<DocumentDao> documentDaoProvider;

  public ProjectModule_ProvidePGDocumentRepositoryFactory(
      Provider<DocumentDao> documentDaoProvider) {
    this.documentDaoProvider = documentDaoProvider;
  }

  @Override
  public PGDocumentRepository get() {
    // No caching happens here, so each call obtains the DAO and asks the module again.
    return providePGDocumentRepository(documentDaoProvider.get());
  }

  public static ProjectModule_ProvidePGDocumentRepositoryFactory create(
      Provider<DocumentDao> documentDaoProvider) {
    return new ProjectModule_ProvidePGDocumentRepositoryFactory(documentDaoProvider);
  }

  /**
   * Static path for callers that already hold a DocumentDao.
   */
  public static PGDocumentRepository providePGDocumentRepository(DocumentDao documentDao) {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.providePGDocumentRepository(documentDao));
  }
}
