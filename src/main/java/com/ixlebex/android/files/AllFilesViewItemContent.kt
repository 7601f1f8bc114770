/*
 * Renders one row of the files list by index and flags the last document that comes right before a
 * folder, so the row can mark the boundary between documents and folders.
 */
package com.ixlebex.android.files

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

internal class AllFilesViewItemContent(private val items: List<FilesNavigationItem>, private val data: RenderData) {
  @Composable
  operator fun invoke(scope: LazyItemScope, idx: Int) {
    val item = items[idx]
    // Set for the last document that is directly followed by a folder
    val isEndOfDocuments = idx < data.items.size - 1 &&
        data.items[idx] is FilesNavigationItem.Document &&
        data.items[idx + 1] is FilesNavigationItem.Folder
    AllFilesViewItem(idx, item, data.downloadStatuses, isEndOfDocuments)
  }
}
