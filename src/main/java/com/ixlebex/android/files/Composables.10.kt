package com.ixlebex.android.files

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

@Composable
fun AlloyIconButton(
    @DrawableRes resId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: AlloyStateColors = AlloyTint.gray,
    contentDescription: String? = null,
    enabled: Boolean = true
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.requiredSize(Dimens.spacingL),
        enabled = enabled
    ) {
        val enabledColor = colors.color(true)
        // Without any tint colors the icon keeps its own colors
        when {
            // Tinting is skipped only when both the enabled and the disabled colors are
            // unspecified. If just one of them is set, the else branch still tints with the color
            // for the current enabled state.
            enabledColor.value == Color.Unspecified && colors.color(false).value == Color.Unspecified -> Icon(
                painter = painterResource(resId),
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                tint = Color.Unspecified
            )
            else -> Icon(
                painter = painterResource(resId),
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                tint = colors.color(enabled).value
            )
        }
    }
}

@Composable
fun FolderView(data: RenderData, uploadEnabled: Boolean = false) {
    when {
        // An empty state replaces the whole list, and uploadEnabled is passed only to it.
        data.emptyState != null -> {
            EmptyState(data.emptyState!!.forSearch, uploadEnabled)
        }
        else -> {
            LazyColumn {
                items(data.items) { item ->
                    FolderViewItem(item, data.downloadStatuses)
                }
                // This spacer is always added after the rows, even when items is empty and
                // emptyState is null.
                item { Spacer(modifier = Modifier.height(Dimens.spacingM)) }
            }
        }
    }
}

@Composable
fun AllFilesView(data: RenderData, uploadEnabled: Boolean = false) {
    when {
        data.emptyState != null -> {
            EmptyState(data.emptyState!!.forSearch, uploadEnabled)
        }
        else -> {
            LazyColumn {
                itemsIndexed(data.items) { index, item ->
                    AllFilesViewItem(
                        index,
                        item,
                        data.downloadStatuses
                    )
                }
            }
        }
    }
}

@Composable
fun FolderViewItem(
    item: FilesNavigationItem,
    downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>
) {
    val downloadStatus = getDownloadStatus(downloadStatuses, item)
    when (item) {
        is FilesNavigationItem.Folder -> {
            Folder(item, Modifier, true, downloadStatus)
        }
        is FilesNavigationItem.Document -> {
            File(item, downloadStatus)
        }
        else -> {
            /* Other item types render nothing */
        }
    }
}

@Composable
fun AllFilesViewItem(
    index: Int,
    item: FilesNavigationItem,
    downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>,
    hideFileDivider: Boolean = false
) {
    when (item) {
        is FilesNavigationItem.Folder -> {
            // Only the item at index 0 passes false. Every later folder header passes true.
            FolderHeader(item, index != 0)
        }
        is FilesNavigationItem.Document -> {
            // The status is looked up only for documents because folder headers here don't take
            // one. FolderViewItem, by contrast, looks it up for every item.
            val downloadStatus = getDownloadStatus(downloadStatuses, item)
            File(item, downloadStatus, hideFileDivider)
        }
        else -> {
            /* Other item types render nothing */
        }
    }
}
