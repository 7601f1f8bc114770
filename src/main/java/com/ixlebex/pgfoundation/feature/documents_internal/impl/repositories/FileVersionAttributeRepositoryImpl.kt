/*
 * Persists file version attributes for one project in the same way as the approval-status
 * repository. upsert writes one row through the attribute queries, delete(uids) removes rows for a
 * batch of document uids, and the queries object doubles as the transacter.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionAttribute
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionAttributeQueries
import com.ixlebex.pgfoundation.feature.documents.repositories.FileVersionAttributeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class FileVersionAttributeRepositoryImpl(
    projectUid: ProjectUid,
    private val fileVersionAttributeQueries: FileVersionAttributeQueries
) : ProjectScopedRepository<FileVersionAttribute>(projectUid),
    FileVersionAttributeRepository {
    override val transacter: Transacter = fileVersionAttributeQueries

    override fun upsert(item: FileVersionAttribute) {
        fileVersionAttributeQueries.upsert(item)
    }

    /**
     * This is not an override, so callers need the concrete class to remove rows.
     */
    fun delete(uids: List<DocumentUid>) {
        fileVersionAttributeQueries.delete(uids)
    }
}
