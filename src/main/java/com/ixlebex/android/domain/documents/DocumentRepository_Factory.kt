/*
 * Builds DocumentRepository instances for Dagger from six Providers. The factory holds the
 * providers, and get() resolves each one and passes the results to newInstance, which calls the
 * DocumentRepository constructor in a fixed argument order. The static create() wraps a set of
 * providers into a factory, while newInstance() builds a repository directly from ready
 * dependencies.
 */
package com.ixlebex.android.domain.documents

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderRepository
import dagger.internal.Factory
import javax.inject.Provider

class DocumentRepository_Factory(
  private val projectContext: Provider<ProjectContext>,
  private val pgDocumentRepository: Provider<PGDocumentRepository>,
  private val projectRepository: Provider<ProjectRepository>,
  private val documentRepository: Provider<com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository>,
  private val folderRepository: Provider<FolderRepository>,
  private val projectMode: Provider<ProjectMode>
) : Factory<DocumentRepository> {
  /**
   * Every call resolves all six providers again and builds a new repository, so the factory itself
   * caches nothing.
   */
  override fun get(): DocumentRepository = newInstance(
      projectContext.get(), pgDocumentRepository.get(), projectRepository.get(), documentRepository.get(),
      folderRepository.get(), projectMode.get()
  )

  companion object {
    @JvmStatic
    fun create(
      projectContext: Provider<ProjectContext>,
      pgDocumentRepository: Provider<PGDocumentRepository>,
      projectRepository: Provider<ProjectRepository>,
      documentRepository: Provider<com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository>,
      folderRepository: Provider<FolderRepository>,
      projectMode: Provider<ProjectMode>
    ): DocumentRepository_Factory = DocumentRepository_Factory(
        projectContext, pgDocumentRepository, projectRepository, documentRepository, folderRepository,
        projectMode
    )

    // The argument order mirrors the DocumentRepository constructor. The fourth parameter is the
    // pgfoundation DocumentRepository, fully qualified so it does not clash with the domain
    // DocumentRepository being built.
    @JvmStatic
    fun newInstance(
      projectContext: ProjectContext,
      pgDocumentRepository: PGDocumentRepository,
      projectRepository: ProjectRepository,
      documentRepository: com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository,
      folderRepository: FolderRepository,
      projectMode: ProjectMode
    ): DocumentRepository = DocumentRepository(
        projectContext, pgDocumentRepository, projectRepository, documentRepository, folderRepository,
        projectMode
    )
  }
}
