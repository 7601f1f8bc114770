/*
 * Adapts Room document queries to the domain repository, turning DocumentEntity rows into Document
 * models as they stream out of the DAO. Uid lookups are split into chunks of at most maxChunkSize
 * uids, and each chunk is queried separately. The chunk results are then merged: document lists
 * through combineLatest, and counts by summing zipped results.
 */
package com.ixlebex.android.repository

import com.ixlebex.android.documents.extensions.toDomain
import com.ixlebex.android.documents.room.daos.DocumentDao
import com.ixlebex.android.documents.room.entities.DocumentEntity
import com.ixlebex.android.domain.documents.PGDocumentRepository
import com.ixlebex.android.domain.documents.model.Document
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

class DocumentRepository @JvmOverloads constructor(
    private val documentDao: DocumentDao,
    private val maxChunkSize: Int = 800
) : PGDocumentRepository {

    override fun getByUids(
        projectUid: String,
        uids: List<String>
    ): Flowable<List<Document>> {
        // An empty uid list emits one empty list directly instead of combining zero chunk sources.
        return when (uids.isEmpty()) {
            true -> Flowable.just(emptyList())
            false -> {
                // For example, 2000 uids with a chunk size of 800 give chunks of 800, 800 and 400,
                // so three DAO queries run.
                val flowables = uids.chunked(maxChunkSize) {
                    documentDao.getByUids(projectUid, it)
                        .map { documentEntities ->
                            documentEntities.map(DocumentEntity::toDomain)
                        }
                }
                // Emits nothing until every chunk stream has emitted once, then re-emits the
                // concatenation whenever any chunk changes; the lists are joined in chunk order.
                Flowable.combineLatest(flowables) { lists ->
                    lists.flatMap { it as List<Document> }
                }
            }
        }
    }

    override fun getByUid(projectUid: String, uid: String): Document? {
        return documentDao.getByUid(projectUid, uid).toDomain()
    }

    fun getCountByUid(projectUid: String, uids: List<String>): Single<Int> {
        // Returns 0 up front because zipping no sources would not yield a count.
        return when (uids.isEmpty()) {
            true -> Single.just(0)
            false -> {
                val flowables = uids.chunked(maxChunkSize) {
                    documentDao.getCountByUid(projectUid, it)
                }
                // Waits for every chunk's count and sums them, so counts of 800 and 312 give 1112;
                // if any chunk fails, the whole result fails.
                Single.zip(flowables) {
                    it.fold(0) { acc, value -> acc + value as Int }
                }
            }
        }
    }

    override fun getDocumentNamespacedFilesAndFolders(
        projectUid: String
    ): Flowable<List<Document>> {
        return documentDao
            .getDocumentNamespacedDocs(projectUid)
            .map {
                it.map(DocumentEntity::toDomain)
            }
    }

    override fun getDocumentNamespacedFiles(
        projectUid: String
    ): Flowable<List<Document>> {
        return documentDao
            .getDocumentNamespacedFiles(projectUid)
            .map {
                it.map(DocumentEntity::toDomain)
            }
    }

    override fun getFolderNameByUid(
        uid: String
    ): Maybe<String> {
        // Returns the DAO result unchanged; unlike the other lookups, it takes no project uid.
        return documentDao.getFolderNameByUid(uid)
    }

    override fun getFieldReportFolders(
        projectUid: String,
        parentUid: String?
    ): Flowable<List<Document>> {
        // Falls back to the root folders when there is no parent or no result for it
        return (parentUid?.let { documentDao.getFieldReportFolders(projectUid, it) }
            ?: documentDao.getRootFieldReportFolders(projectUid))
            .map { list -> list.map(DocumentEntity::toDomain) }
    }
}
