/*
 * Immutable menu state: the uids of items being updated, plus the active bottom-sheet item and the
 * folder permission, both null until set.
 */
package com.ixlebex.android.files

data class MenuState(val updatingItemStack: List<String> = listOf(),
                     val bottomSheetActiveItem: BottomSheetActiveItem? = null,
                     val folderPermisson: FolderPermissionItem? = null)
