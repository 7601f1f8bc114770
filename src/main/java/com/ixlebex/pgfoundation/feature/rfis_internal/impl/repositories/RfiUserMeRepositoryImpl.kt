/*
 * Stores the project's RFI "user me" row and turns it into an RfiUserMeModel, overlaying user id,
 * name and admin role from the current user in UserRepository. Writes replace the whole table, so
 * at most one row remains after upsert. Sync status responses drive the maintenance flag. A result
 * for any RFI sync key clears it, and a 503 error for any of them sets it and marks every RFI
 * download key as under maintenance in the same transaction.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiUserRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUserMeModel
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMe
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMeQueries
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.DownloadSyncStateQueries
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusResponse

class RfiUserMeRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: RfiUserMeQueries,
    private val downloadSyncStateQueries: DownloadSyncStateQueries,
    private val internalUserRepository: UserRepository,
    val projectFeatureFlagsStore: () -> ProjectFeatureFlagsStore
) : ProjectScopedRepository<RfiUserMe>(projectUid), RfiUserMeRepository {

    /**
     * itemQueries doubles as the Transacter, so the transaction blocks here wrap the RFI user me
     * queries.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: RfiUserMe) {
        // Delete and insert share one transaction, so the replacement is applied as one unit and
        // the table holds at most one row afterwards.
        transacter.transaction {
            itemQueries.deleteAll()
            itemQueries.upsert(item)
        }
    }

    fun delete(uids: List<String>) = chunkedTransaction(uids, itemQueries::delete)

    fun items(): ListQuery<RfiUserMe> {
        return ListQuery(itemQueries.selectAll())
    }

    fun isNotEmpty(): Boolean {
        // A null count is read as 0, so this returns false both for a count of 0 and for a query
        // that yields no row.
        return (OneQuery(itemQueries.countUserMe()).maybe() ?: 0L) > 0L
    }

    override fun rfiUserMe(): OneQuery<RfiUserMeModel> {
        val source = itemQueries.selectUsersMe(::rfiUserMeModelMapper)
            .asQuerySource()
        return OneQuery(
            QuerySource.MappingQuerySource(source) {
                // This lookup runs on each mapping. With no current user, userId falls back to the
                // stored uid, and userName and userRole become null, replacing the role the mapper
                // derived from the row.
                val userBelong = internalUserRepository.currentUser().maybe()
                RfiUserMeModel(
                    userId = userBelong?.autodeskId?.uidString?.let { uid -> UserUid(uid) } ?: it.userId,
                    canCreateRfi = it.canCreateRfi,
                    workflowRole = it.workflowRole,
                    workflowType = it.workflowType,
                    userName = userBelong?.userName,
                    userRole = if (userBelong != null) {
                        // The admin flag here comes from the current user, while canCreateRfi
                        // keeps the value computed from the stored row's admin flag.
                        if (userBelong.projectAdmin) {
                            RfiUserRole.PROJECT_ADMIN
                        } else {
                            RfiUserRole.PROJECT_USER
                        }
                    } else null,
                    isInMaintenanceMode = it.isInMaintenanceMode,
                    projectFeatureFlagsStore = projectFeatureFlagsStore,
                )
            }
        )
    }

    fun updateInMaintenance(isInMaintenance: Boolean) {
        // The update runs only when the stored flag differs. A missing row gives null, which never
        // equals a Boolean, so the update statement still runs.
        if (OneQuery(itemQueries.selectIsInMaintenanceMode()).maybe() != isInMaintenance) {
            itemQueries.updateIsInMaintenanceMode(isInMaintenance)
        }
    }

    fun updateInMaintenance(response: SyncStatusResponse) {
        val isSuccess = response.results
            .filter { isRfiSync(DownloadSyncStateKey.valueOf(it.referenceId)) }
            .isNotEmpty()
        // Clearing runs before the error check, so a response with both an RFI result and an RFI
        // 503 error ends with the flag set to true.
        if (isSuccess) {
            updateInMaintenance(false)
        }

        // A 503 from any RFI sync marks the RFI service as under maintenance
        val isError = response.errors
            .filter { isRfiSync(DownloadSyncStateKey.valueOf(it.referenceId)) }
            .let {
                // Only status 503 counts. For example, RFIS_V3 failing with 500 and RFI_TYPES_V3
                // failing with 503 still sets maintenance.
                it.map { error -> error.statusCode }.contains(503)
            }
        if (isError) {
            // Every key in rfiReferenceId is marked, not only the keys that failed, and the marks
            // are written in the same transaction as the flag.
            transacter.transaction {
                updateInMaintenance(true)
                rfiReferenceId.forEach {
                    downloadSyncStateQueries.updateServiceUnderMaintenance(it)
                }
            }
        }
    }

    /**
     * This key set both filters sync results and errors and chooses which download states get
     * marked under maintenance; it is a var, so reassigning it changes both.
     */
    var rfiReferenceId: List<DownloadSyncStateKey> = listOf(
        DownloadSyncStateKey.RFI_COMMENTS,
        DownloadSyncStateKey.RFI_CUSTOM_ATTRIBUTES,
        DownloadSyncStateKey.RFIS_V3,
        DownloadSyncStateKey.RFI_TYPES_V3,
        DownloadSyncStateKey.RFI_RESPONSES,
        DownloadSyncStateKey.RFI_EXTERNAL_USERS,
        DownloadSyncStateKey.RFI_USERS_ME_SYNC,
        DownloadSyncStateKey.RFI_ATTACHMENTS
    )

    private fun isRfiSync(referenceId: DownloadSyncStateKey): Boolean {
        return rfiReferenceId.contains(referenceId)
    }

    private fun isUserAllowCreateRFI(
        userRoles: RfiUserRole,
        workflowRole: List<RfiWorkflowRole>?
    ): Boolean {
        // Admins can always create. Otherwise GC or SC must appear in the workflow roles, and a
        // null role list gives false.
        return userRoles == RfiUserRole.PROJECT_ADMIN || workflowRole?.contains(RfiWorkflowRole.GC) == true ||
            workflowRole?.contains(RfiWorkflowRole.SC) == true
    }

    /**
     * Maps a selectUsersMe row. Role strings for which valueOfV2OrV3 returns null are dropped by
     * mapNotNull, and userName stays null until rfiUserMe fills it.
     */
    private fun rfiUserMeModelMapper(
        uid: String,
        userRoles: List<String>?,
        isProjectAdmin: Boolean,
        isInMaintenanceMode: Boolean,
        workflowType: String?
    ) = RfiUserMeModel(
        userId = UserUid(uid),
        canCreateRfi = isUserAllowCreateRFI(
            userRoles = if (isProjectAdmin) RfiUserRole.PROJECT_ADMIN else RfiUserRole.PROJECT_USER,
            workflowRole = userRoles?.mapNotNull { RfiWorkflowRole.valueOfV2OrV3(it) }
        ),
        workflowRole = userRoles?.mapNotNull { RfiWorkflowRole.valueOfV2OrV3(it) },
        workflowType = workflowType?.let { RfiWorkflowType.value(it) },
        userName = null,
        userRole = if (isProjectAdmin) RfiUserRole.PROJECT_ADMIN else RfiUserRole.PROJECT_USER,
        isInMaintenanceMode = isInMaintenanceMode,
        projectFeatureFlagsStore = projectFeatureFlagsStore
    )
}
