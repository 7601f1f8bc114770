/*
 * Pairs a folder uid with its permission string as a value object.
 */
package com.ixlebex.android.files

data class FolderPermissionItem(
    val uid: String,
    val folderPermissonString: String
)
