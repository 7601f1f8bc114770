/*
 * Wraps GGIssuePermissionQueries for one project. Writes and chunked deletes go straight to the
 * queries. Reads wrap a SQLDelight query in QuerySource and map each row into the shape the caller
 * needs: getPermissions builds a full GGIssuePermissionModel, while userPermissions returns just
 * three string lists.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssuePermissionModel
import com.ixlebex.pgfoundation.feature.issues.models.permissions.toGGIssueAction
import com.ixlebex.pgfoundation.feature.issues.models.permissions.toGGIssueAttribute
import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermission
import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermissionQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssuePermissionRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer

/**
 * The issue permissions synced for the project's users; the current user's row also answers
 * userPermissions.
 */
internal class GGIssuePermissionRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer?,
    private val permissionQueries: GGIssuePermissionQueries,
) : ProjectScopedRepository<GGIssuePermission>(projectUid), GGIssuePermissionRepository {

    /**
     * Transactions from the base class, including chunkedTransaction, run on the permission
     * queries' driver.
     */
    override val transacter: Transacter = permissionQueries

    override fun upsert(item: GGIssuePermission) {
        permissionQueries.upsert(item)
    }

    /**
     * Passes the ids to chunkedTransaction with the queries' delete as the action applied to each
     * chunk.
     */
    fun delete(ids: List<OxygenUid>) = chunkedTransaction(ids, permissionQueries::delete)

    /**
     * Actions and attributes are converted with toGGIssueAction and toGGIssueAttribute. Statuses,
     * level number and levels are copied unchanged.
     */
    override fun getPermissions(uid: OxygenUid): OneQuery<GGIssuePermissionModel> = OneQuery(
        QuerySource.SQLDelightQuerySource(permissionQueries.forId(uid)).map {
            GGIssuePermissionModel(
                id = it.id,
                canManageTemplates = it.canManageTemplates,
                isProjectAdmin = it.isProjectAdmin,
                permittedActions = it.permittedActions.map { action -> action.toGGIssueAction() },
                permittedAttributes = it.permittedAttributes.map { attribute -> attribute.toGGIssueAttribute() },
                permittedStatuses = it.permittedStatuses,
                permissionLevelNumber = it.permissionLevelNumber,
                permissionLevels = it.permissionLevels,
            )
        }
    )

    /**
     * The Triple is ordered attributes, actions, statuses, so callers must destructure it in that
     * order. Unlike getPermissions, the values stay as raw strings.
     */
    override fun userPermissions(): OneQuery<Triple<List<String>, List<String>, List<String>>> = OneQuery(
        QuerySource.SQLDelightQuerySource(permissionQueries.userPermissions()).map {
            Triple(it.permittedAttributes, it.permittedActions, it.permittedStatuses)
        }
    )
}
