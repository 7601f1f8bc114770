/*
 * Supplies the app-level DocumentRepository by gathering five dependencies and handing them to
 * ProjectModule's provider method. These are the project context, a PGDocumentRepository, a
 * ProjectRepository, and the foundation library's own DocumentRepository and FolderRepository.
 * create or the constructor store the providers. Each get call resolves all five in argument order
 * and calls the static proxy, which invokes the module's shared INSTANCE and turns a null result
 * into a NullPointerException.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.documents.DocumentRepository;
import com.ixlebex.android.domain.documents.PGDocumentRepository;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvidesDocumentRepositoryFactory implements Factory<DocumentRepository> {
    private final Provider<ProjectContext> projectContextProvider;

    private final Provider<PGDocumentRepository> pgDocumentRepositoryProvider;

    private final Provider<ProjectRepository> projectRepositoryProvider;

    /**
     * This is the foundation library's DocumentRepository, a different type from the imported one
     * this factory produces. It is written with its full package name so the two names do not
     * clash.
     */
    private final Provider<com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository> pgfDocumentRepositoryProvider;

    private final Provider<FolderRepository> pgfFolderRepositoryProvider;

    public ProjectModule_ProvidesDocumentRepositoryFactory(
            Provider<ProjectContext> projectContextProvider,
            Provider<PGDocumentRepository> pgDocumentRepositoryProvider,
            Provider<ProjectRepository> projectRepositoryProvider,
            Provider<com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository> pgfDocumentRepositoryProvider,
            Provider<FolderRepository> pgfFolderRepositoryProvider) {
        this.projectContextProvider = projectContextProvider;
        this.pgDocumentRepositoryProvider = pgDocumentRepositoryProvider;
        this.projectRepositoryProvider = projectRepositoryProvider;
        this.pgfDocumentRepositoryProvider = pgfDocumentRepositoryProvider;
        this.pgfFolderRepositoryProvider = pgfFolderRepositoryProvider;
    }

    /**
     * Resolves the five providers left to right on every call. An exception from any provider
     * stops get before the module method runs.
     */
    @Override
    public DocumentRepository get() {
        return
                providesDocumentRepository(
                        projectContextProvider.get(),
                        pgDocumentRepositoryProvider.get(),
                        projectRepositoryProvider.get(),
                        pgfDocumentRepositoryProvider.get(),
                        pgfFolderRepositoryProvider.get());
    }

    public static ProjectModule_ProvidesDocumentRepositoryFactory create(
            Provider<ProjectContext> projectContextProvider,
            Provider<PGDocumentRepository> pgDocumentRepositoryProvider,
            Provider<ProjectRepository> projectRepositoryProvider,
            Provider<com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository> pgfDocumentRepositoryProvider,
            Provider<FolderRepository> pgfFolderRepositoryProvider) {
        // Builds a fresh factory holding the providers as passed. Nothing is resolved until get is
        // called.
        return new ProjectModule_ProvidesDocumentRepositoryFactory(
                projectContextProvider,
                pgDocumentRepositoryProvider,
                projectRepositoryProvider,
                pgfDocumentRepositoryProvider,
                pgfFolderRepositoryProvider);
    }

    /**
     * Proxies {@link ProjectModule#providesDocumentRepository(ProjectContext, PGDocumentRepository, ProjectRepository, com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository, FolderRepository)}.
     */
    public static DocumentRepository providesDocumentRepository(
        ProjectContext projectContext,
         PGDocumentRepository pGDocumentRepository,
         ProjectRepository pGProjectRepository,
         com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository pgfDocumentRepository,
         FolderRepository pgfFolderRepository) {
        // Argument order must match the module method's parameters, with the two foundation
        // repositories last. A null module result raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                ProjectModule.INSTANCE.providesDocumentRepository(
                        projectContext, pGDocumentRepository, pGProjectRepository, pgfDocumentRepository,
                        pgfFolderRepository));
    }
}
