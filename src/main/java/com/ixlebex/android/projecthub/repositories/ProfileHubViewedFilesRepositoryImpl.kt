/*
 * Answers profile hub questions about documents. Two one-shot counts decide the empty state and
 * whether more recent documents exist than are shown, and a live stream turns the recently used
 * list into domain Documents for the current project.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.documents.model.toDomain
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.observableList
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedDocumentModelRepository
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.Observable
import javax.inject.Inject

@ContributesBinding(ActivityScope::class)
class ProfileHubViewedFilesRepositoryImpl @Inject constructor(
    private val projectUid: ProjectUid,
    private val documentRepository: DocumentRepository,
    private val recentlyUsedDocumentModelRepository: RecentlyUsedDocumentModelRepository,
) : ProfileHubViewedFilesRepository {

    companion object {
        /**
         * This is a Long so it compares directly with the Long counts. A count of 5 makes
         * moreRecentDocumentsToShow emit true, and a count of 4 makes it emit false.
         */
        const val MAX_RECENT_DOCUMENTS_SHOWN = 4L
    }

    // A missing count is treated as no documents.
    override fun checkEmptyFiles(): Observable<Boolean> = Observable.fromCallable {
        (documentRepository.countAllDocuments().maybe() ?: 0L) == 0L
    }

    /**
     * fromCallable runs the count only on subscription and emits once, so callers must subscribe
     * again to see a new value. A null count becomes 0 and yields false.
     */
    override fun moreRecentDocumentsToShow(): Observable<Boolean> = Observable.fromCallable {
        (recentlyUsedDocumentModelRepository.countRecentDocuments()
            .maybe() ?: 0L) > MAX_RECENT_DOCUMENTS_SHOWN
    }

    override fun getRecentViewFiles(): Observable<List<Document>> {
        // switchMap drops the fetch for an older recent list when a newer list arrives, so only
        // the latest list's documents are emitted. Uids are collected into a Set, so repeated uids
        // are requested only once.
        return recentlyUsedDocumentModelRepository.mostRecent().observableList().switchMap { list ->
            documentRepository.fetchByUidsOrUrns(list.map { it.uid.uidString }.toSet())
                .observableList()
                .map { models ->
                    models.map { document -> document.toDomain(projectUid) }
                }
        }
    }
}
