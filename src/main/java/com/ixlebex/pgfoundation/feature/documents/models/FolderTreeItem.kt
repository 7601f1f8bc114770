/*
 * Pairs a folder navigation item with its integer nesting depth.
 */
package com.ixlebex.pgfoundation.feature.documents.models

data class FolderTreeItem(
    val folder: FilesNavigationItem.Folder,
    val depth: Int
)
