/*
 * Named tiers, each mapped to an exact permission set by permissionLevelMap.
 */
package com.ixlebex.pgfoundation.feature.documents.models

enum class FolderPermissionLevel {
    VIEW, VIEW_DOWNLOAD, VIEW_DOWNLOAD_PUBLISH, CREATE, EDIT, CONTROL }
