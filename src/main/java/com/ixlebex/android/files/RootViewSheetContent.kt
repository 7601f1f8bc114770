/*
 * Shows the files view inside a modal bottom sheet whose content is the upload menu. The files
 * view's callback opens the sheet. Picking a menu item reports an initial upload action, sends an
 * upload request for the current folder to the upload Mobius loop, hides the sheet and then runs
 * the item's own intent. The sheet state and coroutine scope are remembered across recompositions
 * and shared by both paths.
 */
package com.ixlebex.android.files

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.RectangleShape

import com.evrinex.analyticslib.UploadFileSource
import com.evrinex.analyticslib.UploadFileState
import com.ixlebex.android.files.upload.compose.UploadFileRecordDependencies
import com.ixlebex.android.files.upload.compose.UploadMenu
import com.ixlebex.android.files.upload.compose.UploadMenuItemData
import com.ixlebex.android.files.upload.mobius.Action
import com.ixlebex.android.files.upload.mobius.UploadFileRecordListRenderData
import com.ixlebex.android.files.upload.mobius.UploadFileRecordMobius

import kotlinx.coroutines.launch

// Files view wrapped in a bottom sheet holding the upload menu.
internal class RootViewSheetContent(
    private val menuItems: List<UploadMenuItemData>,
    private val uploadDependencies: UploadFileRecordDependencies,
    private val uploadMobius: UploadFileRecordMobius?,
    private val filesDataState: State<RenderData>,
    private val uploadFileRecordData: State<UploadFileRecordListRenderData?>?,
    private val uploadFileEnabled: Boolean
) {
    /**
     * The opt-in is needed because the Material modal bottom sheet APIs used here are
     * experimental.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // With skipHalfExpanded set, show() opens the sheet fully expanded, with no half-open
        // stop.
        val menuState =
            rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        // hide() and show() are suspend functions, so click callbacks need this scope to call
        // them.
        val scope = rememberCoroutineScope()
        // Reports the upload, starts a folder upload, closes the sheet and then runs the item's intent.
        val uploadMenuActions: (bottomIntent: (() -> Any?)?, uploadSource: UploadFileSource) -> Unit =
            { bottomIntent, uploadSource ->
                uploadDependencies.reportUploadFileAction(
                    UploadFileState.INITIAL,
                    uploadSource,
                    null,
                    null
                )
                scope.launch {
                    // The current folder is read when the coroutine runs. If uploadMobius is null,
                    // no upload is sent, but the sheet still hides and the intent still runs.
                    uploadMobius?.action(
                        Action.UploadFolder(filesDataState.value.currentFolder)
                    )
                    // hide() suspends until the sheet is closed, so the item's intent runs only
                    // after that.
                    menuState.hide()
                    bottomIntent?.invoke()
                }
            }
        ModalBottomSheetLayout(
            sheetState = menuState,
            sheetContent = {
                UploadMenu(
                    menuList = menuItems,
                    launch = uploadMenuActions
                )
            },
            sheetShape = RectangleShape
        ) {
            // If uploadFileRecordData is null, FilesView receives null for the upload records.
            FilesView(filesDataState.value, uploadFileRecordData?.value, uploadFileEnabled, { scope.launch { menuState.show() } })
        }
    }
}
