/*
 * Renders one row of a folder tree in a lazy list. The lazy list calls the class with an item
 * index. It looks up the folder and its depth, then passes them to FolderTreeItem with the
 * current-folder flag set by comparing uids.
 */
package com.ixlebex.android.files

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.feature.documents.models.FolderTreeItem as FolderTreeItemModel

internal class FolderTreeViewItemContent(
    private val items: List<FolderTreeItemModel>,
    private val currentFolderUid: FolderUid,
) : @Composable LazyItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Destructures the model into folder and depth. An index outside items throws instead of
        // rendering.
        val (folder, depth) = items[index]
        FolderTreeItem(
            folder,
            // Each tree level is indented by 8dp
            modifier = Modifier.padding(start = (depth * 8).dp),
            isCurrentFolder = folder.folderModel.uid == currentFolderUid,
        )
    }
}
