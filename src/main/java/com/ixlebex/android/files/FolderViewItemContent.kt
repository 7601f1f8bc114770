/*
 * Item-content lambda for a lazy list of navigation items. For each index it takes the item from
 * items and renders FolderViewItem with the shared download statuses held in data.
 */
package com.ixlebex.android.files

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

internal class FolderViewItemContent(
    private val items: List<FilesNavigationItem>,
    private val data: RenderData,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        FolderViewItem(
            item = item,
            statuses = data.downloadStatuses,
        )
    }
}
