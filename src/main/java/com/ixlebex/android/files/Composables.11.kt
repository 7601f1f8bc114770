package com.ixlebex.android.files

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.models.FilesIcon
import com.ixlebex.pgfoundation.feature.documents.models.FilesIconColor
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import com.ixlebex.pgfoundation.feature.documents.models.FolderTreeItem
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

@Composable
fun FolderTreeView(
    currentFolderUid: FolderUid?,
    tree: List<FolderTreeItem>,
    modifier: Modifier = Modifier
) {
    LazyColumn(modifier = modifier) {
        // Every row receives the same currentFolderUid, which may be null.
        items(tree) { item ->
            FolderTreeItemContent(item, currentFolderUid)
        }
    }
}

@Composable
fun ItemIcon(
    icon: FilesIcon,
    modifier: Modifier = Modifier,
) {
    AlloyImage.AlloyIconView(
        icon.resource(),
        modifier,
        icon.colors()
    )
}

@Composable
fun ItemName(
    name: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // One line with ellipsis keeps a long name from growing the row height.
    AlloyText.AlloyTextView(
        text = name,
        modifier = modifier,
        enabled = enabled,
        textStyle = AlloyTextStyle.headLineBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun ItemDescription(
    description: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Same single-line truncation as ItemName, differing only in text style.
    AlloyText.AlloyTextView(
        text = description,
        modifier = modifier,
        enabled = enabled,
        textStyle = AlloyTextStyle.body,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * The when has no else branch, so adding a FilesIcon constant stops compilation until it gets a
 * drawable here.
 */
fun FilesIcon.resource(): Int = when (this) {
    // Empty folders use the plain folder drawable, while non-empty folders get the separate
    // ic_folder_non_empty drawable.
    FilesIcon.EMPTYFOLDER -> R.drawable.ic_folder
    FilesIcon.FOLDER -> R.drawable.ic_folder_non_empty
    FilesIcon.PDF -> R.drawable.ic_document_pdf
    FilesIcon.IMAGE -> R.drawable.ic_document_picture
    FilesIcon.SPREADSHEET -> R.drawable.ic_document_spreadsheet
    FilesIcon.TEXT -> R.drawable.ic_document_text
    FilesIcon.VIDEO -> R.drawable.ic_document_video
    FilesIcon.FILE -> R.drawable.ic_document_empty
    FilesIcon.FDX -> R.drawable.ic_document_fdx
    FilesIcon.COMPOSITE -> R.drawable.ic_document_composite
}

@Composable
fun FilesIcon.colors(): AlloyStateColors = when (color) {
    FilesIconColor.GRAY -> AlloyTint.gray
    FilesIconColor.RED -> AlloyTint.red
    FilesIconColor.BLUE -> AlloyTint.blue
}

// Folders are looked up with revision 0, documents with their own revision.
fun getDownloadStatus(
    downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>,
    item: FilesNavigationItem,
): BinaryStatusClass? = when (item) {
    is FilesNavigationItem.Folder -> downloadStatuses.get(BinaryOwnerAndRevision(item.uidString, 0L))
    is FilesNavigationItem.Document -> downloadStatuses.get(BinaryOwnerAndRevision(item.uidString, item.revision))
    else -> null
}
