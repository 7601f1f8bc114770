/*
 * Keeps correspondence settings rows through the generated CorrSettingsQueries, for the project
 * uid handed to ProjectScopedRepository. Sync writes use upsert and deletes, and readers get the
 * settings as a single-item query.
 */
package com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.CorrSettingsUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrSettingsModel
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrSettings
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrSettingsQueries
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository

public class CorrespondenceSettingsRepositoryImpl(
    projectUid: ProjectUid,
    private val settingsQueries: CorrSettingsQueries
) : ProjectScopedRepository<CorrSettings>(projectUid), SyncableRepository<CorrSettings, CorrSettingsUid>,
    Deletable<CorrSettingsUid> {
    /**
     * The queries object is also the transacter, so the inherited chunkedTransaction runs on the
     * same database as these queries.
     */
    override val transacter: Transacter = settingsQueries

    override fun upsert(item: CorrSettings) {
        settingsQueries.upsert(item)
    }

    /**
     * OneQuery wraps a query that selects every settings row, so at most one row is expected in
     * the table.
     */
    public fun item(): OneQuery<CorrSettingsModel> =
        OneQuery(settingsQueries.selectAll(CorrSettingsModel::mapper))

    override fun delete(uids: Collection<CorrSettingsUid>) {
        // The inherited chunkedTransaction applies the generated delete query to the uids.
        chunkedTransaction(uids, settingsQueries::delete)
    }

    override fun deleteAll() {
        // Clears the table with one query, without going through chunkedTransaction.
        settingsQueries.deleteAll()
    }

    /**
     * Wraps the key in a one-element list so a single delete follows the same path as a batch.
     */
    override fun delete(key: CorrSettingsUid) {
        delete(listOf(key))
    }
}
