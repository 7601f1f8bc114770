/*
 * Stores document settings per project in the global database, keyed by project uid, and returns
 * them as a model without the uid. deleteByUid runs the delete and reads the row-change count in
 * one transaction to report whether anything was removed.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.documents.models.ProjectDocumentsSettingsModel
import com.ixlebex.pgfoundation.feature.documents.repositories.ProjectDocumentsSettingsRepository
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.ProjectDocumentsSettings
import com.ixlebex.pgfoundation.sqldelight.global.ProjectDocumentsSettingsQueries

public class ProjectDocumentsSettingsRepositoryImpl(
    private val projectDocumentsSettingsQueries: ProjectDocumentsSettingsQueries
) : BaseRepository<ProjectDocumentsSettings>(), ProjectDocumentsSettingsRepository {

    override val transacter: Transacter = projectDocumentsSettingsQueries

    override fun upsert(item: ProjectDocumentsSettings) {
        projectDocumentsSettingsQueries.upsert(item)
    }

    override fun getByProjectUid(projectUid: ProjectUid): OneQuery<ProjectDocumentsSettingsModel> {
        return OneQuery(
            query = projectDocumentsSettingsQueries.selectByUid(projectUid, ::mapper)
        )
    }

    /**
     * Reads changes() in the same transaction as the delete, so the count reflects this delete and
     * not another statement. The method returns true if at least one row was removed and false
     * when no settings existed for the uid.
     */
    public fun deleteByUid(projectUid: ProjectUid): Boolean {
        var successful = false
        transacter.transaction {
            projectDocumentsSettingsQueries.deleteByUid(projectUid)
            successful = OneQuery(
                query = projectDocumentsSettingsQueries.changes()
            ).single() > 0
        }

        return successful
    }

    /**
     * Drops projectUid, so the model holds only the two flags.
     */
    private fun mapper(
        projectUid: ProjectUid,
        publicLinkSharingEnabled: Boolean,
        folderFullPathEnabled: Boolean
    ): ProjectDocumentsSettingsModel {
        return ProjectDocumentsSettingsModel(
            publicLinkSharingEnabled = publicLinkSharingEnabled,
            folderFullPathEnabled = folderFullPathEnabled,
        )
    }
}
