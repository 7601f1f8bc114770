/*
 * Reduces menu actions into a new MenuState and queues effects for the processor where work is
 * needed. Request actions (load, update, fetch permission) add an effect and adjust state at once.
 * The processor's answers (DownloadSettingLoaded, ClearUpdatingItem, FetchFolderPermissionResult)
 * are folded back into state without further effects.
 */
package com.ixlebex.android.files

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.documents.models.DownloadSetting

object BottomSheetDialogUpdater : NextUpdater<MenuState, MenuAction, MenuEffect, Nothing> {

    override fun Next.Builder<MenuState, MenuEffect, Nothing>.next(
            action: MenuAction
    ) = when (action) {

        is MenuAction.LoadDownloadSetting -> {
            addEffect(MenuEffect.LoadDownloadSetting(action.uid))
            currentState.copy(bottomSheetActiveItem = BottomSheetActiveItem(action.uid))
        }

        is MenuAction.DownloadSettingLoaded -> {
            currentState.copy(bottomSheetActiveItem = action.bottomSheetActiveItem)
        }
        is MenuAction.UpdateDownloadSetting -> {
            val downloadSetting = if (action.autoDownload) DownloadSetting.AUTO else DownloadSetting.ON_DEMAND
            val currentItem = currentState.bottomSheetActiveItem
            //if current downloadSetting does not match current item, or if we are getting new uid, continue
            if (downloadSetting != currentItem?.downloadSetting || action.uid != currentItem?.uid) {
                addEffect(MenuEffect.UpdateDownloadSetting(action.uid, action.isFolder, downloadSetting, action.isTop, action.extension, action.mimeType))
                // The active item is set to the new setting before the write finishes, and the uid
                // stays in updatingItemStack until ClearUpdatingItem arrives.
                currentState.copy(
                        updatingItemStack = currentState.updatingItemStack + action.uid,
                        bottomSheetActiveItem = BottomSheetActiveItem(action.uid, downloadSetting)
                )
            } else {
                currentState
            }
        }
        is MenuAction.ClearUpdatingItem -> {
            // Removes every entry equal to the uid, so repeated updates of one item are cleared
            // together.
            currentState.copy(
                    updatingItemStack = currentState.updatingItemStack.filter { it != action.uid }
            )
        }

        is MenuAction.FetchFolderPermission -> {
            addEffect(MenuEffect.FetchFolderPermission(action.uid))
            currentState.copy()
        }
        is MenuAction.FetchFolderPermissionResult -> {
            currentState.copy(
                    folderPermisson = FolderPermissionItem(action.uid, action.permission)
            )
        }

    }

}
