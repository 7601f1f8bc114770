/*
 * Keeps correspondence non-member rows through generated SQLDelight queries. It reads them either
 * one by uid as a OneQuery or all at once as a ListQuery, both mapped to CorrNonMembersModel.
 * Writes are whole-row upserts. Single-key deletes are wrapped in a list and sent through
 * chunkedTransaction, and the queries object doubles as the transacter.
 */
package com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.CorrNonMemberUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrNonMembersModel
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrNonMember
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrNonMemberQueries
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository

/**
 * Unlike the message repository, this class does not declare Upsertable. Its upsert override comes
 * from ProjectScopedRepository, its delete overrides from SyncableRepository and Deletable.
 */
public class CorrespondenceNonMembersRepositoryImpl(
    projectUid: ProjectUid,
    private val nonMemberQueries: CorrNonMemberQueries
) : ProjectScopedRepository<CorrNonMember>(projectUid),
    SyncableRepository<CorrNonMember, CorrNonMemberUid>, Deletable<CorrNonMemberUid> {

    /**
     * The generated queries object is itself a Transacter, so it is returned as is.
     */
    override val transacter: Transacter
        get() = nonMemberQueries

    override fun upsert(item: CorrNonMember) {
        nonMemberQueries.upsert(item)
    }

    /**
     * Looks up one non-member by uid; the mapper turns the row into a model and OneQuery wraps the
     * query.
     */
    public fun withUid(
        uid: CorrNonMemberUid
    ): OneQuery<CorrNonMembersModel> = OneQuery(nonMemberQueries.withUid(uid, CorrNonMembersModel.Companion::mapper))

    /**
     * Takes no filter argument, unlike the thread-based message list; the selectAll query is
     * mapped row by row to CorrNonMembersModel.
     */
    public fun listNonMembers(): ListQuery<CorrNonMembersModel> = ListQuery(nonMemberQueries.selectAll(CorrNonMembersModel.Companion::mapper))

    /**
     * Hands the uids to chunkedTransaction, and each call of its lambda passes what it receives to
     * nonMemberQueries.delete.
     */
    override fun delete(uids: Collection<CorrNonMemberUid>) {
        chunkedTransaction(uids) {
            nonMemberQueries.delete(it)
        }
    }

    override fun deleteAll() {
        nonMemberQueries.deleteAll()
    }

    /**
     * Delegates through a one-element list so single and bulk deletes share one path.
     */
    override fun delete(key: CorrNonMemberUid) {
        delete(listOf(key))
    }
}
