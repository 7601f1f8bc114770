/*
 * Decides annotation permissions for the current user from either document folder permissions or
 * sheet permissions. Passing a documentUid switches every check to the document path, and without
 * it the sheet path is used. Both paths turn the raw permissions into a tier and apply the same
 * per-action rules, and the per-annotation checks also let the annotation's creator act. Both
 * permission lookups are lazy, so they run on first use and are reused for the life of the
 * instance.
 */
package com.ixlebex.pgfoundation.models.annotation.permissions

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationPermissionTier.Companion.fromPermissions
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationPermissionTier.Companion.fromSheetPermissions
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationPermissionTier.Create
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationPermissionTier.EditManage
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationPermissionTier.View
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository

/**
 * currentUserPGId is compared with each annotation's createdBy to detect the creator, and when it
 * is null the sheet path denies every per-annotation action.
 */
class BasicAnnotationPermissionsProvider(
    globalRepository: GlobalObjectRepository,
    projectRepository: ProjectObjectRepository,
    private val currentUserPGId: String?,
    private val documentUid: DocumentUid? = null
): AnnotationPermissionsProvider {
    /**
     * Keyed by the current user's uid read from the global repository rather than by
     * currentUserPGId, and fetched once on first access.
     */
    private val currentUserSheetPermissions by lazy {
        projectRepository
            .sheetPermissionRepository
            .sheetPermissionsByEntityId(
                globalRepository
                    .currentUserRepository
                    .currentUser()
                    .single()
                    .uid
                    .uidString
            )
            .list()
    }

    /**
     * Stays null without a documentUid, and a null here or a null permission list makes every
     * document check answer false.
     */
    private val currentUserDocumentPermissions by lazy {
        documentUid?.let {
            projectRepository
                .folderPermissionRepository
                .getFolderPermissionByDocumentUid(it)
                .single()
        }
    }

    override fun canPerform(action: AnnotationAction, annotation: PgbsAnnotation) =
        if(documentUid != null) {
            canPerformForDocument(action, annotation)
        } else {
            canPerformForSheet(action, annotation)
        }

    private fun canPerformForSheet(action: AnnotationAction, annotation: PgbsAnnotation): Boolean =
        if(currentUserPGId == null)
            false
        else {
            val userSheetPermissionTier = fromSheetPermissions(currentUserSheetPermissions)
            // Example: an annotation created by "u1" checked for user "u1" gives isCreator true,
            // so even a View-tier creator may edit, move, delete and resize it.
            val isCreator = currentUserPGId == annotation.createdBy
            when (action) {
                AnnotationAction.VIEW ->
                    (userSheetPermissionTier >= View())
                // Managers may only act on others' annotations that have a known creator
                AnnotationAction.EDIT,
                AnnotationAction.DELETE,
                AnnotationAction.MOVE ->
                    isCreator
                            || (annotation.createdBy.isNotEmpty() && (userSheetPermissionTier >= EditManage()))
                // Unlike EDIT, RESIZE does not require a known creator, so an EditManage user may
                // resize an annotation whose createdBy is empty.
                AnnotationAction.RESIZE ->
                    isCreator
                            || (userSheetPermissionTier >= EditManage())
                // A creator needs at least the Create tier to publish, while EditManage may
                // publish any annotation, creator or not.
                AnnotationAction.PUBLISH ->
                    (isCreator && (userSheetPermissionTier >= Create()))
                            || userSheetPermissionTier >= EditManage()
            }
        }

    /**
     * Mirrors canPerformForSheet, but a null currentUserPGId is not rejected up front; it simply
     * never equals createdBy, so only tier-based grants apply.
     */
    private fun canPerformForDocument(action: AnnotationAction, annotation: PgbsAnnotation): Boolean =
        currentUserDocumentPermissions
            ?.permissions
            ?.let { permissions ->
                val userDocumentPermissionTier = fromPermissions(permissions)
                val isCreator = currentUserPGId == annotation.createdBy
                when (action) {
                    AnnotationAction.VIEW ->
                        (userDocumentPermissionTier >= View())
                    AnnotationAction.EDIT,
                    AnnotationAction.DELETE,
                    AnnotationAction.MOVE ->
                        isCreator
                                || (annotation.createdBy.isNotEmpty() && (userDocumentPermissionTier >= EditManage()))
                    AnnotationAction.RESIZE ->
                        isCreator
                                || (userDocumentPermissionTier >= EditManage())
                    AnnotationAction.PUBLISH ->
                        (isCreator && (userDocumentPermissionTier >= Create()))
                                || userDocumentPermissionTier >= EditManage()
                }
            } ?: false

    /**
     * Checks not tied to an annotation have no creator exception, so every action beyond VIEW
     * needs EditManage.
     */
    override fun userCanPerform(action: AnnotationAction): Boolean =
        if(documentUid != null) {
            userCanPerformForDocument(action)
        } else {
            userCanPerformForSheet(action)
        }

    /**
     * Unlike canPerformForSheet, this does not check currentUserPGId, because no creator
     * comparison is made.
     */
    private fun userCanPerformForSheet(action: AnnotationAction): Boolean =
    fromSheetPermissions(currentUserSheetPermissions)
        .let { userSheetPermissionTier ->
            when (action) {
                // View is the lowest tier fromSheetPermissions can return, so VIEW is granted even
                // when the sheet permission list is empty.
                AnnotationAction.VIEW ->
                    (userSheetPermissionTier >= View())

                AnnotationAction.EDIT,
                AnnotationAction.DELETE,
                AnnotationAction.MOVE,
                AnnotationAction.RESIZE ->
                    (userSheetPermissionTier >= EditManage())
                AnnotationAction.PUBLISH ->
                    userSheetPermissionTier >= EditManage()
            }
        }

    /**
     * Answers false for every action, VIEW included, when the folder permission or its permission
     * list is missing.
     */
    private fun userCanPerformForDocument(action: AnnotationAction): Boolean =
        currentUserDocumentPermissions
            ?.permissions
            ?.let { permissions ->
                val userDocumentPermissionTier = fromPermissions(permissions)
                when (action) {
                    AnnotationAction.VIEW ->
                        (userDocumentPermissionTier >= View())
                    AnnotationAction.EDIT,
                    AnnotationAction.DELETE,
                    AnnotationAction.MOVE,
                    AnnotationAction.RESIZE ->
                        userDocumentPermissionTier >= EditManage()
                    AnnotationAction.PUBLISH ->
                        userDocumentPermissionTier >= EditManage()
                }
            } ?: false
}
