/*
 * Decodes a permission bitmask Long back into flags, the inverse of
 * FormTemplatePermissions.toBitmask.
 */
@file:JvmName("FormTemplatePermissionsKt")

package com.ixlebex.pgfoundation.forms.models

/**
 * Infix and binds tighter than !=, so each flag tests its own bit; bits above the four known ones
 * are ignored, and 10 gives viewer and manager.
 */
fun @FormTemplatePermissionBitMask Long.toFormTemplatePermissions() =
    FormTemplatePermissions(
        isEditor = this and FormTemplatePermissionLevel.EDITOR_BITMASK != 0L,
        isViewer = this and FormTemplatePermissionLevel.VIEWER_BITMASK != 0L,
        isReviewer = this and FormTemplatePermissionLevel.REVIEWER_BITMASK != 0L,
        isManager = this and FormTemplatePermissionLevel.MANAGER_BITMASK != 0L
    )
