/*
 * Keeps correspondence type rows through the generated CorrTypeQueries, for the project uid handed
 * to ProjectScopedRepository. Sync uses upsert and the delete methods, and readers get either
 * every type as a list or one type by uid. Rows are mapped to CorrTypeModel through its mapper.
 */
package com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.CorrTypeUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrTypeModel
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrType
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrTypeQueries
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository

public class CorrespondenceTypesRepositoryImpl(
    projectUid: ProjectUid,
    private val typeQueries: CorrTypeQueries
) : ProjectScopedRepository<CorrType>(projectUid), SyncableRepository<CorrType, CorrTypeUid>,
    Deletable<CorrTypeUid> {
    /**
     * Using the queries object as the transacter keeps chunkedTransaction on the same database as
     * the type queries.
     */
    override val transacter: Transacter = typeQueries

    override fun upsert(item: CorrType) {
        typeQueries.upsert(item)
    }

    /**
     * Returns every stored type, with no filtering, each mapped through CorrTypeModel::mapper.
     */
    public fun selectAll(): ListQuery<CorrTypeModel> =
        ListQuery(typeQueries.selectAll(CorrTypeModel::mapper))

    /**
     * Empty when no type has this uid.
     */
    public fun withUid(uid: CorrTypeUid): OneQuery<CorrTypeModel> =
        OneQuery(typeQueries.withUid(uid, CorrTypeModel::mapper))

    /**
     * The inherited chunkedTransaction applies the generated delete query to the given uids.
     */
    override fun delete(uids: Collection<CorrTypeUid>) {
        chunkedTransaction(uids, typeQueries::delete)
    }

    /**
     * Clears the type table with one query rather than going through chunkedTransaction.
     */
    override fun deleteAll() {
        typeQueries.deleteAll()
    }

    /**
     * A single key becomes a one-element list, so it is deleted the same way as a batch.
     */
    override fun delete(key: CorrTypeUid) {
        delete(listOf(key))
    }
}
