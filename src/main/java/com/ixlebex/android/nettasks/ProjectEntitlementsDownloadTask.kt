/*
 * Fetches a project's entitlements, records in the project settings whether submittals are turned
 * on, then upserts the entitlement rows. The request blocks the calling thread, and isCancelled is
 * never checked.
 */
package com.ixlebex.android.nettasks

import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.extensions.toProjectEntitlementEntities
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.room.entities.ProjectEntitlementsEntity
import com.ixlebex.android.services.retrofit.CApiService
import com.ixlebex.pgfoundation.ProjectContext

/**
 * Downloads and stores a project's entitlements.
 *
 * The entitlements are stored in [ProjectEntitlementsEntity].
 */
class ProjectEntitlementsDownloadTask(
    pgDatabase: PGDatabase,
    private val cApiService: CApiService,
    private val projectContext: ProjectContext,
    private val projectUid: String
) : BaseDownloadTask() {

    private val projectEntitlementsDao = pgDatabase.projectEntitlementsDao

    @Throws(JsonProcessingException::class)
    override fun execute() {
        val response = cApiService.getProjectEntitlements(projectUid = projectUid).blockingGet()
        val entitlements = response.toProjectEntitlementEntities(projectUid = projectUid)

        // Comparing with true means only an explicitly enabled SUBMITTALS entry counts. An empty
        // list, or a list without that type, gives false.
        val hasSubmittals = entitlements
            .any { it.typeEnum() == ProjectEntitlementsEntity.Type.SUBMITTALS && it.enabled == true }

        // The settings flag is written before the rows are stored, so if the insert fails the flag
        // has already changed.
        projectContext.settings.hasSubmittalsEntitlement = hasSubmittals

        projectEntitlementsDao.insertOrUpdate(entitlements)
    }
}
