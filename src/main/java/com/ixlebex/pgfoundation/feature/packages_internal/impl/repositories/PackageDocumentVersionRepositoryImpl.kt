/*
 * Gives project-scoped storage for package document versions on top of two SQLDelight query
 * objects. Writes, deletes and single-table reads go through PackageDocumentVersionQueries; the
 * read by package and the orphan cleanup go through PackageCompositeQueries. Reads are wrapped in
 * OneQuery or ListQuery, with rows turned into models by the mapper functions in the companion
 * file.
 */
package com.ixlebex.pgfoundation.feature.packages_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.packages.models.PackageDocumentVersionModel
import com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersion
import com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersionQueries
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageDocumentVersionRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.PackageCompositeQueries

internal class PackageDocumentVersionRepositoryImpl constructor(
    projectUid: ProjectUid,
    private val documentVersionQueries: PackageDocumentVersionQueries,
    private val packageCompositeQueries: PackageCompositeQueries,
    ) : ProjectScopedRepository<PackageDocumentVersion>(projectUid), Deletable<DocumentVersionUid>, PackageDocumentVersionRepository {


    /**
     * Transactions opened through this repository use the document-version queries object, even
     * for work that also calls packageCompositeQueries.
     */
    override val transacter: Transacter = documentVersionQueries

    /**
     * The generated row type is passed through unchanged, so callers must build a complete
     * PackageDocumentVersion.
     */
    override fun upsert(item: PackageDocumentVersion) {
        documentVersionQueries.upsert(item)
    }

    override fun delete(key: DocumentVersionUid) {
        // The single key is wrapped in a one-element list so both delete overloads share one
        // list-based statement.
        documentVersionQueries.delete(listOf(key))
    }

    override fun getByDocumentVersionUid(uid: DocumentVersionUid): OneQuery<PackageDocumentVersionModel> = OneQuery(
            documentVersionQueries.selectByUid(uid, mapper = ::documentVersionModelMapper))

    override fun all(): ListQuery<PackageDocumentVersionModel> = ListQuery(
        documentVersionQueries.selectAll(::documentVersionModelMapper)
    )

    /**
     * Returns DocumentModel rather than PackageDocumentVersionModel because the composite query
     * yields document columns plus binary type and latest-version flag.
     */
    override fun getAllByPackageUid(uid: PackageUid): ListQuery<DocumentModel> =
        ListQuery(packageCompositeQueries.selectByPackageUid(
            uid,
            ::documentModelWithBinaryTypeMapper
        ))

    /**
     * Batch form of delete(key); the list, even an empty one, goes to the query as given.
     */
    fun delete(uids: List<DocumentVersionUid>) {
        documentVersionQueries.delete(uids)
    }

    fun deleteAll() {
        documentVersionQueries.deleteAll()
    }

    /**
     * Runs one composite statement and returns nothing, so callers cannot see how many rows it
     * touched.
     */
    fun cleanUpOrphanedDocumentVersions() {
        packageCompositeQueries.cleanUpOrphanedDocumentVersion()
    }
}
