/*
 * Creates ProfileHubViewedFilesRepositoryImpl for Dagger from three providers: the project uid,
 * the document repository and the recently used document repository. create wraps the providers in
 * a factory. get() resolves each provider and passes the values to newInstance, which calls the
 * @Inject constructor directly, so the argument order here must match that constructor.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedDocumentModelRepository
import dagger.internal.Factory
import javax.inject.Provider

class ProfileHubViewedFilesRepositoryImpl_Factory(
    private val projectUid: Provider<ProjectUid>,
    private val documentRepository: Provider<DocumentRepository>,
    private val recentlyUsedDocumentModelRepository: Provider<RecentlyUsedDocumentModelRepository>
) : Factory<ProfileHubViewedFilesRepositoryImpl> {
    /**
     * All three providers are resolved again on each call, so any sharing of the result comes from
     * how those providers were bound.
     */
    override fun get(): ProfileHubViewedFilesRepositoryImpl = newInstance(projectUid.get(),
        documentRepository.get(), recentlyUsedDocumentModelRepository.get())

    companion object {
        @JvmStatic
        fun create(
                projectUid: Provider<ProjectUid>,
                documentRepository: Provider<DocumentRepository>,
                recentlyUsedDocumentModelRepository: Provider<RecentlyUsedDocumentModelRepository>
        ): ProfileHubViewedFilesRepositoryImpl_Factory = ProfileHubViewedFilesRepositoryImpl_Factory(projectUid,
                documentRepository, recentlyUsedDocumentModelRepository)

        @JvmStatic
        fun newInstance(
                projectUid: ProjectUid,
                documentRepository: DocumentRepository,
                recentlyUsedDocumentModelRepository: RecentlyUsedDocumentModelRepository
        ): ProfileHubViewedFilesRepositoryImpl = ProfileHubViewedFilesRepositoryImpl(projectUid,
                documentRepository, recentlyUsedDocumentModelRepository)
    }
}
