/*
 * Lays out the files screen either as a split pane or as a single file column. In the split pane,
 * a folder tree sits beside the current folder's files, weighted 1:2 with a vertical divider
 * between them. When uploads are allowed in the current folder, a floating add button that opens
 * the upload menu is also shown. Both layouts compute the upload flag for FolderFileView the same
 * way.
 */
package com.ixlebex.android.files

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.fab.AlloyFab
import com.ixlebex.android.files.upload.mobius.UploadFileRecordListRenderData

// Children are placed by the parent layout through their layout ids ("content", "addButton").
@Composable
fun FilesViewContent(
  isSplit: Boolean,
  uploadFileEnabled: Boolean,
  data: RenderData,
  openUploadMenu: () -> Unit,
  dependencies: Dependencies,
  uploadFileRecordListRenderData: UploadFileRecordListRenderData?
) {
  if (isSplit) {
    // The remembered state keeps the tree's horizontal scroll position across recompositions; it
    // exists only in the split branch.
    val scrollState = rememberScrollState()
    Row(modifier = Modifier.layoutId("content")) {
      Column(modifier = Modifier.weight(1f)) {
        FolderTreeTopBar(dependencies.localFlags, dependencies.projectContext, SyncInProjectAction(dependencies))
        Divider(color = colorResource(R.color.charcoal_200))
        Row(modifier = Modifier.fillMaxWidth().padding(end = 16.dp)) {
          // While the render data has no folder tree, each composition requests a load and shows a
          // spinner until a tree arrives.
          if (data.folderTree == null) {
            dependencies.loadFolderTree()
            ProgressIndicator()
          } else {
            val currentFolder = data.currentFolder
            FolderTreeView(
              currentFolder?.uid,
              data.folderTree,
              Modifier.weight(1f).horizontalScroll(scrollState)
            )
          }
        }
      }
      Divider(
        modifier = Modifier.fillMaxHeight().width(1.dp),
        color = colorResource(R.color.charcoal_200)
      )
      Column(modifier = Modifier.weight(2f)) {
        // Upload is offered only outside the root and after initial loading; a null upload record
        // list counts as having no failures.
        FolderFileView(
          data,
          true,
          false,
          uploadFileEnabled && !data.isRootState && data.loadingType != LoadingType.INITIALIZING,
          uploadFileRecordListRenderData?.hasAnyNonSuccess ?: false
        )
      }
    }
  } else {
    Column(modifier = Modifier.layoutId("content")) {
      FolderFileView(
        data,
        false,
        false,
        uploadFileEnabled && !data.isRootState && data.loadingType != LoadingType.INITIALIZING,
        uploadFileRecordListRenderData?.hasAnyNonSuccess ?: false
      )
    }
  }
  // Unlike the FolderFileView flag, this check ignores loadingType, so the button can appear
  // during INITIALIZING; it also hides when all files are shown.
  if (uploadFileEnabled && data.hasPublishPermission && !data.isRootState && !data.showAllFiles) {
    // Keyed on openUploadMenu, so the button receives the same lambda instance until the callback
    // itself changes.
    val onClick: () -> Unit = remember(openUploadMenu) { { openUploadMenu() } }
    AlloyFab.AlloyFloatActionButton(
      onClick,
      Modifier.layoutId("addButton"),
      painterResource(R.drawable.ic_plus)
    )
  }
}
