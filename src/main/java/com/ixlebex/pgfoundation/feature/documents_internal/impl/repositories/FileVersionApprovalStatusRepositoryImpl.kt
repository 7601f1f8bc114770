/*
 * Persists file version approval statuses for one project through the approval-status queries,
 * which also act as the transacter. Rows are written one at a time with upsert and removed in
 * batches by document uid. The class does not implement Deletable, so removal happens only through
 * delete(uids) on this concrete type.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionApprovalStatus
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionApprovalStatusQueries
import com.ixlebex.pgfoundation.feature.documents.repositories.FileVersionAttributeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class FileVersionApprovalStatusRepositoryImpl(
    projectUid: ProjectUid,
    private val fileVersionApprovalStatusQueries: FileVersionApprovalStatusQueries
) : ProjectScopedRepository<FileVersionApprovalStatus>(projectUid),
    FileVersionAttributeRepository {
    override val transacter: Transacter = fileVersionApprovalStatusQueries

    override fun upsert(item: FileVersionApprovalStatus) {
        fileVersionApprovalStatusQueries.upsert(item)
    }

    /**
     * The whole list of document uids goes to one delete query call.
     */
    fun delete(uids: List<DocumentUid>) {
        fileVersionApprovalStatusQueries.delete(uids)
    }
}
