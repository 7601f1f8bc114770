package com.ixlebex.android.permissions

import android.content.Context
import android.text.TextUtils

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.groups.PersistentGroupMembership
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.extensions.groupPermissions
import com.ixlebex.android.extensions.userPermissions
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.partials.FieldReportTypeAtAGlance
import com.ixlebex.android.room.partials.FieldReportTypeFilterable

import io.reactivex.Observable
import io.reactivex.Scheduler

import timber.log.Timber
import javax.inject.Inject

/**
 * A class that turns privileges for given [Project]s into useful information for the rest of the
 * app.
 */
@EnvironmentScope
class PGPermissionManager @Inject constructor(
    private val preferences: Preferences,
    private val pgPermissionDataSource: PGPermissionDataSource,
    @param:IoScheduler private val ioScheduler: Scheduler
) {

    /**
     * Returns true if:
     * - the target [Annotation] can be published for inter-user viewing
     * - the current user is assigned the permission to do so
     *
     * @param annotation the target annotation
     * @return true if the target annotation can be published, false otherwise
     * @see Permissions
     */
    fun canPublishMarkupToProject(annotation: Annotation): Boolean {
        // Publishing first requires editability, so a locked annotation is never publishable, even
        // when the role has ANNOTATIONS_PUSH.
        if (!canEditAnnotation(annotation)) return false

        val permissions = getPermissionsForProject(annotation.projectUid)
        return permissions.contains(Permissions.ANNOTATIONS_PUSH)
    }

    /**
     * Returns true if:
     * - the target [Annotation] can be removed for inter-user viewing
     * - the current user is assigned the permission to do so
     *
     * @param annotation the target annotation
     * @return true if the target annotation can be unpublished, false otherwise
     * @see Permissions
     */
    fun canUnpublishMarkupFromProject(annotation: Annotation): Boolean {
        // Same gate as publishing: a locked annotation cannot be unpublished, whatever the role
        // grants.
        if (!canEditAnnotation(annotation)) return false

        val permissions = getPermissionsForProject(annotation.projectUid)
        return permissions.contains(Permissions.ANNOTATIONS_REMOVE)
    }

    /**
     * Returns true if the target [Annotation] is unlocked and:
     * - it is not a Punch and is either unpublished or the current user has been granted the
     * [Permissions.ANNOTATIONS_UPDATE] permission for the target [Annotation]'s [Project]
     * - OR -
     * - it is a Punch that is unpublished and was created by the current user or its issue was
     * created by the current user, or the current user has been granted the
     * [Permissions.ANNOTATIONS_UPDATE] or [Permissions.ISSUES_UPDATE] permission for the target
     * [Annotation]'s [Project]
     *
     * @param annotation the target annotation
     * @return true if the target annotation can be edited in the ways specified above.
     */
    fun canEditAnnotation(annotation: Annotation?): Boolean {
        // The order matters. The lock check comes before the Punch branch, so locked punches are
        // rejected too, and unpublished non-punch annotations are editable by anyone without a
        // permission lookup.
        if (annotation == null) return false

        // Reject if the annotation is locked!
        if (annotation.lock != Annotation.Lock.UNLOCKED) return false

        // If it's a punch, use the punch method
        if (annotation is Punch) return canEditPunchAnnotation(annotation)

        // If the markup is unpublished then return true
        if (!annotation.isPublished) return true

        val permissions = getPermissionsForProject(annotation.projectUid)
        return permissions.contains(Permissions.ANNOTATIONS_UPDATE)
    }

    private fun canEditPunchAnnotation(punch: Punch): Boolean {
        // Ownership only counts while the punch is unpublished. A published punch depends only on
        // the role, and either ANNOTATIONS_UPDATE or ISSUES_UPDATE is enough.
        if (!punch.isPublished && (isOwner(punch) || isTaskOwner(punch))) return true
        val permissions = getPermissionsForProject(punch.projectUid)
        for (permission in permissions) {
            if (permission == Permissions.ANNOTATIONS_UPDATE || permission == Permissions.ISSUES_UPDATE) {
                return true
            }
        }

        return false
    }

    /**
     * Returns true if the target [Annotation] 1. is not master and is owned by the current user
     * (or, for a Punch, its issue was created by the current user) OR 2. the current user has been
     * granted the [Permissions.ANNOTATIONS_DELETE] permission
     *
     * @param annotation the [Annotation] that the current user is trying to delete
     * @return true if the current user can delete the annotation, false otherwise
     */
    fun canDeleteAnnotation(annotation: Annotation): Boolean {
        // As with editing, ownership only grants deletion for unpublished annotations. A published
        // one needs ANNOTATIONS_DELETE. The lock state is not consulted here.
        if (!annotation.isPublished) {
            if (isOwner(annotation)) return true

            if (annotation is Punch && isTaskOwner(annotation)) {
                return true
            }
        }

        val permissions = getPermissionsForProject(annotation.projectUid)
        return permissions.contains(Permissions.ANNOTATIONS_DELETE)
    }

    /**
     * Chains the result of [canEditAnnotation] and checks if *any* of the given
     * [Annotation]s fits that criteria.
     *
     * @param annotations a group of [Annotation]s
     * @return true if 1 or more annotations fit the criteria specified by
     * [canEditAnnotation], false otherwise
     */
    fun areAnyEditable(annotations: Collection<Annotation>): Boolean {
        // An empty collection returns false. Each element may trigger its own blocking project
        // lookup.
        return annotations.any { canEditAnnotation(it) }
    }

    /**
     * Chains the result of [canPublishMarkupToProject] and checks if *any* of the given
     * [Annotation]s fits that criteria.
     *
     * @param annotations a group of [Annotation]s
     * @return true if 1 or more annotations fit the criteria specified by
     * [canPublishMarkupToProject], false otherwise
     */
    fun areAnyPublishable(annotations: Collection<Annotation>): Boolean {
        // Empty returns false. Each element is first run through canEditAnnotation, so locked
        // annotations never count.
        return annotations.any { canPublishMarkupToProject(it) }
    }

    /**
     * Chains the result of [canUnpublishMarkupFromProject] and checks if *any* of the
     * given [Annotation]s fits that criteria.
     *
     * @param annotations a group of [Annotation]s
     * @return true if 1 or more annotations fit the criteria specified by
     * [canUnpublishMarkupFromProject], false otherwise
     */
    fun areAnyUnpublishable(annotations: Collection<Annotation>): Boolean {
        // Empty returns false. Locked annotations never count, for the same reason as publishing.
        return annotations.any { canUnpublishMarkupFromProject(it) }
    }

    /**
     * @param project a [Project]
     * @return true if the current user can edit stamps in the given project
     */
    fun canCustomizeDefaultStamps(project: Project): Boolean {
        // This takes the Project itself, so no blocking lookup by uid happens here.
        return getPermissionsForProject(project).contains(Permissions.STAMPS_UPDATE)
    }

    /**
     * @param projectUid the project's UID to evaluate permissions for
     * @return true if the current user can edit issue lists in the given project
     * @see Permissions
     */
    fun canEditIssueLists(projectUid: String): Boolean {
        return getPermissionsForProject(projectUid).contains(Permissions.ISSUE_LIST_UPDATE)
    }

    /**
     * @param projectUid the project unique identifier to evaluate permissions for
     * @return true if the current user can lock RFIs in the given project
     * @see Permissions
     */
    fun canLockRfi(projectUid: String): Boolean {
        return getPermissionsForProject(projectUid).contains(Permissions.RFIS_LOCK)
    }

    /**
     * @param projectUid the project unique identifier
     * @return true if the current user can invite other users to the given project
     * @see Permissions
     */
    fun canInviteUser(projectUid: String): Boolean {
        return getPermissionsForProject(projectUid).contains(Permissions.USERS_CREATE)
    }

    /**
     * Blockingly retrieve the permissions for the provided project uid, taking the project from
     * the cache first and from the repository otherwise.
     *
     * @param projectUid the unique identifier of the project's permissions to retrieve
     * @return a list of permissions for the project
     */
    private fun getPermissionsForProject(projectUid: String): List<String> {
        // The cache source comes first in the concat and firstElement takes the first project
        // emitted, so the repository source is only subscribed when the cache completes without
        // emitting. subscribeOn moves that work to the IO scheduler, but blockingGet still holds
        // the calling thread until a result arrives.
        val projectWithUidFromRepository = pgPermissionDataSource.getProjectWithUidFromRepository(projectUid)
        val projectModel = Observable.concat(
            pgPermissionDataSource.getProjectWithUidFromCache(projectUid), projectWithUidFromRepository)
            .firstElement()
            .subscribeOn(ioScheduler)
            .blockingGet()
        // Every uid-based check below runs this lookup again, so checking n annotations means n
        // blocking lookups.
        return getPermissionsForProject(projectModel.toApp())
    }

    /**
     * Non-blockingly get the permissions for a specified [Project].
     *
     * @param project the [Project] to evaluate
     * @return the permissions of the role bound to the project, or an empty list if there is none
     *
     * @see Permissions
     */
    fun getPermissionsForProject(project: Project): List<String> {
        // A project with no role yields an empty list, so every contains check fails and the user
        // is granted nothing.
        val roleMinimal = project.roleJson ?: return emptyList()
        return roleMinimal.permissions
    }

    ///////////////////////////////////////////////////////////////////////////
    // FieldReportTypeEntity permissions
    ///////////////////////////////////////////////////////////////////////////
    fun canSubmitReports(reportType: FieldReportTypeEntity, memberships: List<PersistentGroupMembership>): Boolean {
        // The four checks and their overloads for the three report-type shapes share one rule set.
        // A change to how grants are matched must be made in all three hasFieldReportsPermission
        // variants.
        return hasFieldReportsPermission(reportType, FieldReportPermissions.PERMISSION_SUBMIT, memberships)
    }

    fun canReviewReports(reportType: FieldReportTypeEntity, memberships: List<PersistentGroupMembership>): Boolean {
        return hasFieldReportsPermission(reportType, FieldReportPermissions.PERMISSION_REVIEW, memberships)
    }

    fun canApproveReports(reportType: FieldReportTypeEntity, memberships: List<PersistentGroupMembership>): Boolean {
        return hasFieldReportsPermission(reportType, FieldReportPermissions.PERMISSION_APPROVE, memberships)
    }

    fun canManageReports(reportType: FieldReportTypeEntity, memberships: List<PersistentGroupMembership>): Boolean {
        return hasFieldReportsPermission(reportType, FieldReportPermissions.PERMISSION_MANAGE, memberships)
    }

    fun canSubmitReports(reportType: FieldReportTypeAtAGlance, memberships: List<PersistentGroupMembership>): Boolean {
        return hasFieldReportsPermission(reportType, FieldReportPermissions.PERMISSION_SUBMIT, memberships)
    }

    fun canReviewReports(reportType: FieldReportTypeAtAGlance, memberships: List<PersistentGroupMembership>): Boolean {
        return hasFieldReportsPermission(reportType, FieldReportPermissions.PERMISSION_REVIEW, memberships)
    }

    fun canApproveReports(reportType: FieldReportTypeAtAGlance, memberships: List<PersistentGroupMembership>): Boolean {
        return hasFieldReportsPermission(reportType, FieldReportPermissions.PERMISSION_APPROVE, memberships)
    }

    fun canManageReports(reportType: FieldReportTypeAtAGlance, memberships: List<PersistentGroupMembership>): Boolean {
        return hasFieldReportsPermission(reportType, FieldReportPermissions.PERMISSION_MANAGE, memberships)
    }

    fun canSubmitReports(reportType: FieldReportTypeFilterable, memberships: List<PersistentGroupMembership>): Boolean {
        return hasFieldReportsPermission(reportType, FieldReportPermissions.PERMISSION_SUBMIT, memberships)
    }

    fun canReviewReports(reportType: FieldReportTypeFilterable, memberships: List<PersistentGroupMembership>): Boolean {
        return hasFieldReportsPermission(reportType, FieldReportPermissions.PERMISSION_REVIEW, memberships)
    }

    fun canApproveReports(reportType: FieldReportTypeFilterable, memberships: List<PersistentGroupMembership>): Boolean {
        return hasFieldReportsPermission(reportType, FieldReportPermissions.PERMISSION_APPROVE, memberships)
    }

    fun canManageReports(reportType: FieldReportTypeFilterable, memberships: List<PersistentGroupMembership>): Boolean {
        return hasFieldReportsPermission(reportType, FieldReportPermissions.PERMISSION_MANAGE, memberships)
    }

    private fun hasFieldReportsPermission(
            reportType: FieldReportTypeEntity,
            permission: String,
            memberships: List<PersistentGroupMembership>): Boolean {
        // Without a current user id, the check logs and returns false before looking at role or
        // group grants, so those grants are also ignored.
        val currentUserId = preferences.currentUserId
        if (TextUtils.isEmpty(currentUserId)) {
            Timber.e(Exception("Empty current user id"))
            return false
        }
        // Return true if the user id matches and has the permission
        for (jsonObject in reportType.userPermissions()) {
            if (currentUserId == jsonObject.userId) {
                val userPermissions = jsonObject.permissions
                // In this variant the user entry's permission list may be null or empty, hence the
                // guard. The other two variants call contains directly.
                if (!userPermissions.isNullOrEmpty() && userPermissions.contains(permission)) return true

            }
        }

        // Return true if the role matches and has the permission
        for (groupJsonObject in reportType.groupPermissions()) {
            // A grant matches through any one of three sources: a direct user entry, the user's
            // role, or a group membership. The first match returns, so the loop order only affects
            // speed, not the result.
            if (groupJsonObject.roleUid == preferences.currentUserRoleUid
                    && groupJsonObject.permissions.contains(permission)) return true

        }

        // Return true if a group the user is a member of matches and has the permission
        for (projectGroupingEntity in memberships) {
            // The loops are nested, so the cost grows with memberships times group grants.
            for (groupJsonObject in reportType.groupPermissions()) {
                if (groupJsonObject.uid == projectGroupingEntity.groupUid
                    && groupJsonObject.permissions.contains(permission)) return true
            }
        }

        return false
    }

    private fun hasFieldReportsPermission(
        reportType: FieldReportTypeAtAGlance,
        permission: String,
        memberships: List<PersistentGroupMembership>
    ): Boolean {
        val currentUserId = preferences.currentUserId
        if (TextUtils.isEmpty(currentUserId)) {
            Timber.e(Exception("Empty current user id"))
            return false
        }
        // Return true if the user id matches and has the permission
        for (jsonObject in reportType.userPermissions) {
            // Same user-entry rule as the entity variant, reading a property instead of an
            // extension function.
            if (currentUserId == jsonObject.userId && jsonObject.permissions.contains(permission)) return true
        }

        // Return true if the role matches and has the permission
        for (groupJsonObject in reportType.groupPermissions) {
            if (groupJsonObject.roleUid == preferences.currentUserRoleUid
                && groupJsonObject.permissions.contains(permission)
            ) return true
        }

        // Return true if a group the user is a member of matches and has the permission
        for (projectGroupingEntity in memberships) {
            for (groupJsonObject in reportType.groupPermissions) {
                if (groupJsonObject.uid == projectGroupingEntity.groupUid
                    && groupJsonObject.permissions.contains(permission)
                ) return true
            }
        }

        return false
    }

    private fun hasFieldReportsPermission(
            reportType: FieldReportTypeFilterable,
            permission: String,
            memberships: List<PersistentGroupMembership>): Boolean {
        val currentUserId = preferences.currentUserId
        if (TextUtils.isEmpty(currentUserId)) {
            Timber.e(Exception("Empty current user id"))
            return false
        }
        // Return true if the user id matches and has the permission
        for (jsonObject in reportType.userPermissions) {
            // Same user-entry rule as the entity variant, reading a property instead of an
            // extension function.
            if (currentUserId == jsonObject.userId && jsonObject.permissions.contains(permission)) return true
        }

        // Return true if the role matches and has the permission
        for (groupJsonObject in reportType.groupPermissions) {
            if (groupJsonObject.roleUid == preferences.currentUserRoleUid
                    && groupJsonObject.permissions.contains(permission)) return true
        }

        // Return true if a group the user is a member of matches and has the permission
        for (projectGroupingEntity in memberships) {
            for (groupJsonObject in reportType.groupPermissions) {
                if (groupJsonObject.uid == projectGroupingEntity.groupUid
                    && groupJsonObject.permissions.contains(permission)) return true
            }
        }

        return false
    }

    /**
     * Checks if *any* of the given [Annotation]s can be removed. A single annotation only needs to
     * be deletable; among several, an annotation must also support batch removal.
     *
     * @param annotations a group of [Annotation]s
     * @return true if 1 or more annotations can be removed from the user's view, false otherwise
     */
    fun areAnyRemovable(annotations: Collection<Annotation>): Boolean {
        val annotationsSize = annotations.size
        // A lone annotation skips the canBatchRemove requirement. An empty collection falls
        // through to any and returns false.
        if (annotationsSize == 1) {
            return canDeleteAnnotation(annotations.iterator().next())
        }

        return annotations.any { canDeleteAnnotation(it) && it.canBatchRemove() }
    }

    /**
     * Returns true if the [Snapshot] belongs to the current user, comparing only the current
     * user's id.
     *
     * @param snapshot the target snapshot
     * @return true if the snapshot's user id matches the current user's id
     */
    fun canEditSnapshotTitle(snapshot: Snapshot): Boolean {
        val currentUserId = preferences.currentUserId
        // Only the user id is compared. Role permissions play no part in snapshot title edits.
        return currentUserId.equals(snapshot.userId)
    }

    /**
     * @param photo the target photo
     * @return true if the target [Photo] was created by the current logged-in user (email or
     * Oxygen user id match)
     */
    fun canEditFieldReportPhotoTitle(photo: Photo): Boolean {
        val currentUserEmail = preferences.currentUserEmail
        // The email match is tried first. A null Oxygen id on the preferences side never matches,
        // because of the explicit null check.
        if (currentUserEmail.equals(photo.userEmail)) return true

        // Fall back to matching the Oxygen user id
        return preferences.oxygenUserId != null &&
                preferences.oxygenUserId == photo.creatorOxygenId?.uidString
    }

    fun isOwner(annotation: Annotation?): Boolean {
        // Ownership is decided by creator email, not by user id.
        return annotation?.createdByEmail == preferences.currentUserEmail
    }

    private fun isTaskOwner(punch: Punch): Boolean {
        // For punches, the creator of the linked issue counts as an owner alongside the
        // annotation's creator. This is compared by email as well.
        return punch.issueCreatedBy == preferences.currentUserEmail
    }

    /**
     * Class representing a slice of the larger "privileges" granted to a user with a particular role.
     */
    object Permissions {
        /**
         * These values are compared as exact strings against the role's permission list, so
         * changing any value makes the related check always fail. The constant names for push and
         * remove do not match their values.
         */
        const val ANNOTATIONS_UPDATE = "annotations.update"
        const val ANNOTATIONS_DELETE = "annotations.delete"
        const val ANNOTATIONS_PUSH = "annotations.pushMaster"
        const val ANNOTATIONS_REMOVE = "annotations.removeMaster"

        const val PROJECT_UPDATE = "project.update"
        const val PROJECT_DELETE = "project.delete"
        const val PROJECT_CLONE = "project.clone"
        const val PHOTOS_DELETE = "photos.delete"

        const val SNAPSHOTS_DELETE = "snapshots.delete"

        const val STAMPS_UPDATE = "stamps.update"

        const val ISSUES_UPDATE = "issues.update"
        const val ISSUES_CLOSE = "issues.close"

        const val ISSUE_LIST_UPDATE = "issue_list.update"

        const val RFIS_LOCK = "rfis.lock"

        const val USERS_CREATE = "users.create"
        const val USERS_UPDATE = "users.update"
        const val USERS_DELETE = "users.delete"

        const val SHEETS_UPDATE = "sheets.update"
        const val SHEETS_CREATE = "sheets.create"
        const val SHEETS_DELETE = "sheets.delete"

        const val SHEETLESS_ISSUES_UPDATE = "sheetless_issues.update"
        const val SHEETLESS_ISSUES_CREATE = "sheetless_issues.create"

        const val ATTACHMENTS_CREATE = "attachments.create"
        const val ATTACHMENTS_DELETE = "attachments.delete"
        const val ATTACHMENTS_UPDATE = "attachments.update"
    }

    object FieldReportPermissions {
        /**
         * These strings are matched against the per-report-type user and group grant lists, not
         * against the project role's permissions.
         */
        const val PERMISSION_SUBMIT = "submit"
        const val PERMISSION_REVIEW = "review"
        const val PERMISSION_APPROVE = "approve"
        const val PERMISSION_MANAGE = "manage"
    }

    companion object {

        /**
         * Retrieve the Singleton instance of this class
         *
         * @param context a context
         * @return the instance of PGPermissionManager which is useful for a variety of permission-related
         * things around the app
         */
        @JvmStatic
        fun getInstance(context: Context): PGPermissionManager {
            // This returns the instance held by the environment component, so callers share one
            // instance per environment scope.
            return IxleBexApp.getApp(context).environmentComponent.permissionManager
        }

        /**
         * @param annotations a group of [Annotation]s
         * @return true if any of the given annotations is [Annotation.isCopyable], false otherwise
         */
        @JvmStatic
        fun areAnyCopyable(annotations: Collection<Annotation>): Boolean {
            // Empty returns false. This uses only the annotations' own flag and consults no
            // permissions.
            return annotations.any { it.isCopyable() }
        }

        /**
         * Checks if *all* of the given [Annotation]s fit the [Annotation.isPublished] criteria.
         *
         * @param annotations - a group of [Annotation]s
         * @return true if all of the annotations are master, false otherwise
         */
        @JvmStatic
        fun allAreMaster(annotations: Collection<Annotation>): Boolean {
            // all on an empty collection is true, so an empty selection counts as all master.
            return annotations.all { it.isPublished }
        }
    }

}
