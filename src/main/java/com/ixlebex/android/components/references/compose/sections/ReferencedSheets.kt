/*
 * Renders a list of referenced sheets inside Compose by wrapping Android view bindings.
 * ReferencedSheets picks one of two paths: Build-mode projects with the sheets-decouple flag get a
 * single list view fed the whole list, and all others get one ReferencedSheet per item.
 * ReferencedSheet inflates a list-item view and fills in its click handlers, title, description,
 * version set name and thumbnail from one SheetListItem.
 */
package com.ixlebex.android.components.references.compose.sections

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.ixlebex.android.components.databinding.SheetDialogListItemBinding
import com.ixlebex.android.components.databinding.SheetReferenceListLayoutBinding
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.core.interfaces.thumbnailCoreArgs
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.network.RegionEnvironment

@Composable
fun ReferencedSheets(
    environment: RegionEnvironment,
    resourceFetcher: IResourceFetcher,
    items: List<SheetListItem>?,
    onItemClicked: (SheetListItem) -> Unit,
    onItemLongClicked: (SheetListItem) -> Unit,
    onRemoveItemClicked: (SheetListItem) -> Unit,
    canRemove: Boolean = false,
    projectFlag: ProjectFlags,
    projectMode: ProjectMode
) {
    // Build projects with decoupled sheets use the list layout; otherwise each sheet is rendered on its own
    if (projectMode == ProjectMode.BUILD && projectFlag.isEnabled(IxleBexProjectFeatureFlag.SHEETS_DECOUPLE)) {
        // The whole list, null included, goes to one inflated view; this is the only path that
        // receives the remove callback and canRemove.
        AndroidViewBinding(SheetReferenceListLayoutBinding::inflate) {
            root.setSheetList(
                items,
                onItemClicked,
                onItemLongClicked,
                onRemoveItemClicked,
                canRemove
            )
        }
    } else {
        // A null list renders nothing, and removal is not offered in this branch.
        items?.forEach { sheet ->
            ReferencedSheet(environment, resourceFetcher, sheet, onItemClicked, onItemLongClicked)
        }
    }
}

@Composable
fun ReferencedSheet(
    environment: RegionEnvironment,
    resourceFetcher: IResourceFetcher,
    sheetListItem: SheetListItem,
    onItemClicked: (SheetListItem) -> Unit,
    onItemLongClicked: (SheetListItem) -> Unit
) {
    AndroidViewBinding(SheetDialogListItemBinding::inflate) {
        // The update block reruns on recomposition, so the listeners are rebound each time and
        // capture the current item.
        root.setOnClickListener {
            onItemClicked(sheetListItem)
        }
        root.setOnLongClickListener {
            onItemLongClicked(sheetListItem)
            // Returning true consumes the long press, so Android does not also deliver a click for
            // it.
            true
        }
        root.environment = environment
        root.resourceFetcher = resourceFetcher
        root.setTitle(sheetListItem.title)
        root.setDescription(sheetListItem.description)
        root.setVersionSetName(sheetListItem.versionSetName)
        // The thumbnail arguments are converted with the same environment assigned to the view
        // above.
        root.setThumbnail(sheetListItem.thumbnailArgs.thumbnailCoreArgs(environment))
    }
}
