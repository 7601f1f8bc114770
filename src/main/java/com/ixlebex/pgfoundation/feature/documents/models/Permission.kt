/*
 * Defines the individual permissions and the exact set that each folder permission level grants.
 */
package com.ixlebex.pgfoundation.feature.documents.models

enum class Permission { PUBLISH, VIEW, DOWNLOAD, COLLABORATE, PUBLISH_MARKUP, EDIT, CONTROL }

/**
 * Sets are cumulative: VIEW starts with VIEW and COLLABORATE, and each later level adds one
 * permission, so CREATE is VIEW_DOWNLOAD_PUBLISH's four plus PUBLISH. FolderPermissionModel
 * compares whole sets, so any extra or missing permission breaks the match.
 */
val permissionLevelMap = mapOf(
        FolderPermissionLevel.VIEW to setOf(Permission.VIEW, Permission.COLLABORATE),
        FolderPermissionLevel.VIEW_DOWNLOAD to setOf(Permission.VIEW, Permission.COLLABORATE, Permission.DOWNLOAD),
        FolderPermissionLevel.VIEW_DOWNLOAD_PUBLISH to setOf(Permission.VIEW, Permission.COLLABORATE, Permission.DOWNLOAD, Permission.PUBLISH_MARKUP),
        FolderPermissionLevel.CREATE to setOf(Permission.VIEW, Permission.COLLABORATE, Permission.DOWNLOAD, Permission.PUBLISH_MARKUP, Permission.PUBLISH),
        FolderPermissionLevel.EDIT to setOf(Permission.VIEW, Permission.COLLABORATE, Permission.DOWNLOAD, Permission.PUBLISH_MARKUP, Permission.PUBLISH, Permission.EDIT),
        FolderPermissionLevel.CONTROL to setOf(Permission.VIEW, Permission.COLLABORATE, Permission.DOWNLOAD, Permission.PUBLISH_MARKUP, Permission.PUBLISH, Permission.EDIT, Permission.CONTROL)
)
