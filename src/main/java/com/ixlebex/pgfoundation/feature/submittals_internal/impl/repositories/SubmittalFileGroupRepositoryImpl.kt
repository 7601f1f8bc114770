/*
 * Persists and reads submittal file groups for one project. Writes are single upserts and uid-list
 * deletes through the inherited chunkedTransaction helper. Reads wrap generated queries in
 * OneQuery or ListQuery, including one that selects DocumentUid values.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SubmittalFileGroupUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroup
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroupQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalFileGroupRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class SubmittalFileGroupRepositoryImpl(
    projectUid: ProjectUid,
    private val fileGroupQueries: SubmittalFileGroupQueries
) : ProjectScopedRepository<SubmittalFileGroup>(projectUid), SubmittalFileGroupRepository {
    /**
     * The generated queries object doubles as the Transacter, so base-class transactions cover
     * these statements.
     */
    override val transacter: Transacter
        get() = fileGroupQueries

    override fun upsert(item: SubmittalFileGroup) {
        fileGroupQueries.upsert(item)
    }

    /**
     * Each list handed to the block by chunkedTransaction goes to one generated delete call.
     */
    fun delete(uids: List<SubmittalFileGroupUid>) {
        chunkedTransaction(uids) {
            fileGroupQueries.delete(it)
        }
    }

    /**
     * Not an override, so callers typed as SubmittalFileGroupRepository cannot reach it, and the
     * same holds for fileGroups.
     */
    fun fileGroupForUid(uid: SubmittalFileGroupUid): OneQuery<SubmittalFileGroup> =
        OneQuery(query = fileGroupQueries.forUid(uid))

    fun fileGroups(): ListQuery<SubmittalFileGroup> = ListQuery(fileGroupQueries.selectAll())

    /**
     * The only read here that implements the SubmittalFileGroupRepository interface. It returns
     * document uids rather than whole file-group rows.
     */
    override fun documents(): ListQuery<DocumentUid> = ListQuery(query = fileGroupQueries.selectAllDocuments())
}
