/*
 * Answers permission questions for progress tracking in one project from stored PTPermission rows.
 * The feature-flag store comes in as a function and is called again on each check, so a changed
 * flag applies without rebuilding the repository. When the PROGRESS_TRACKING_PERMISSIONS flag is
 * off, or the user has no rows, every ProgressTrackingPermission is granted. A stored value is
 * turned back into the enum by matching its permission property, and any value that does not match
 * becomes VIEW.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.PTPermissionUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTPermission
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTPermissionQueries
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class PTPermissionRepositoryImpl(
    projectUid: ProjectUid,
    private val ptPermissionQueries: PTPermissionQueries,
    private val projectFeatureFlagsStore: () -> ProjectFeatureFlagsStore,
) : ProjectScopedRepository<PTPermission>(projectUid), PTPermissionRepository {

    override val transacter: Transacter = ptPermissionQueries

    override fun upsert(item: PTPermission) = ptPermissionQueries.upsert(item)

    fun delete(uids: List<PTPermissionUid>) {
        ptPermissionQueries.delete(uids)
    }

    /**
     * Checks to see if there is an entry for the provided [userUid] and [permission].
     * Will also return `true` if the permissions feature flag is off or the user has no permission entries.
     */
    override fun hasPermission(
        userUid: String,
        permission: ProgressTrackingPermission,
    ): Boolean {
        return if (projectFeatureFlagsStore().booleanValueForProjectFlag(IxleBexProjectFeatureFlag.PROGRESS_TRACKING_PERMISSIONS)) {
            // The string user id is wrapped in UserUid for the lookup, and only each row's
            // permission value is kept.
            val permissions = ListQuery(ptPermissionQueries.ptPermissionsByEntityUid(UserUid(userUid))).list().map { it.permission }

            // For example, a user whose only row is TRACK gets false when asking for CONFIGURE,
            // while a user with no rows gets true for any permission.
            return permissions.isEmpty() || permissions.contains(permission.permission)
        } else {
            true
        }
    }

    override fun permissionsForUser(userUid: String): List<ProgressTrackingPermission> {
        return if (projectFeatureFlagsStore().booleanValueForProjectFlag(IxleBexProjectFeatureFlag.PROGRESS_TRACKING_PERMISSIONS)) {
            val permissions = ListQuery(ptPermissionQueries.ptPermissionsByEntityUid(UserUid(userUid))).list()

            // A user with no rows is treated the same as the flag being off and gets every entry.
            if (permissions.isEmpty()) {
                return ProgressTrackingPermission.entries.toList()
            }

            // This yields one enum per row and keeps duplicates, so rows holding CONFIGURE and an
            // unknown value give [CONFIGURE, VIEW].
            permissions.map {
                when (it.permission) {
                    ProgressTrackingPermission.CONFIGURE.permission -> ProgressTrackingPermission.CONFIGURE
                    ProgressTrackingPermission.TRACK.permission -> ProgressTrackingPermission.TRACK
                    else -> ProgressTrackingPermission.VIEW
                }
            }
        } else {
            ProgressTrackingPermission.entries.toList()
        }
    }

    /**
     * This ignores the feature flag and any user and returns every stored row with its uid.
     */
    override fun fetchAll(): List<PTPermissionWithUid> {
        return ListQuery(ptPermissionQueries.all()).list().map { ptPermission ->
            when (ptPermission.permission) {
                ProgressTrackingPermission.CONFIGURE.permission -> PTPermissionWithUid(ptPermission.uid, ProgressTrackingPermission.CONFIGURE)
                ProgressTrackingPermission.TRACK.permission -> PTPermissionWithUid(ptPermission.uid, ProgressTrackingPermission.TRACK)
                else -> PTPermissionWithUid(ptPermission.uid, ProgressTrackingPermission.VIEW)
            }
        }
    }
}
