/*
 * Predefined run permissions for form download tasks. Each of the first four is a
 * CompositeRunPermission that pairs a FORMS_FORCE_UPDATE check, built with an extra true argument,
 * with a feature flag for section assignment sync, PGF sync, legacy sync or comments. Each of
 * these needs both parts to grant and reports a null sync-state key. The attachment permission
 * checks only FORMS_ATTACHMENT_COMPONENT. As top-level vals, these instances are created once and
 * shared by every caller.
 */
@file:JvmName("DownloadTaskRunPermissionKt")

package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

val formSectionsPermissionsRunPermission = CompositeRunPermission(
    ProjectFlaggedDownloadTaskRunPermission(IxleBexProjectFeatureFlag.FORMS_FORCE_UPDATE, true),
    ProjectFlaggedDownloadTaskRunPermission(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT_SYNC)
)

val formsPGFSyncRunPermission = CompositeRunPermission(
    ProjectFlaggedDownloadTaskRunPermission(IxleBexProjectFeatureFlag.FORMS_FORCE_UPDATE, true),
    ProjectFlaggedDownloadTaskRunPermission(IxleBexProjectFeatureFlag.FORMS_USE_PGF_SYNC)
)

val FormsLegacySyncRunPermission = CompositeRunPermission(
    ProjectFlaggedDownloadTaskRunPermission(IxleBexProjectFeatureFlag.FORMS_FORCE_UPDATE, true),
    ProjectFlaggedDownloadTaskRunPermission(IxleBexProjectFeatureFlag.FORMS_USE_LEGACY_SYNC)
)

val formCommentPermissionsRunPermission = CompositeRunPermission(
    ProjectFlaggedDownloadTaskRunPermission(IxleBexProjectFeatureFlag.FORMS_FORCE_UPDATE, true),
    ProjectFlaggedDownloadTaskRunPermission(IxleBexProjectFeatureFlag.FORMS_COMMENTS)
)

val formAttachmentPermissionsRunPermission = ProjectFlaggedDownloadTaskRunPermission(IxleBexProjectFeatureFlag.FORMS_ATTACHMENT_COMPONENT)
