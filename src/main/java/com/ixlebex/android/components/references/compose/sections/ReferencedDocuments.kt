/*
 * Renders a list of DocumentDetailItem values as inflated view bindings, one after another in
 * whatever layout the caller provides. Each binding is filled by populateForDisplay. It sets the
 * title, an optional description and the formatted update time, and wires click and long-click
 * callbacks to the whole row. It then sets up the overflow icon in one of three ways: a popup with
 * a remove action, a bare untinted icon for hidden-file sources, or hidden when showOverflow is
 * false. Finally it picks the leading icon and tint from the item's file and MIME type and hides
 * the link rows.
 */
package com.ixlebex.android.components.references.compose.sections

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.DocumentDetailItemBinding
import com.ixlebex.android.components.documents.DocumentCategoryMap
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.dates.DateConstants

@Composable
fun ReferencedDocuments(
    items: List<DocumentDetailItem>,
    onItemClicked: (DocumentDetailItem) -> Unit,
    onItemLongClicked: (DocumentDetailItem) -> Unit,
    onRemoveItem: (DocumentDetailItem) -> Unit,
    showOverflow: Boolean = true
) {
    for (item in items) {
        // The update block reruns on recomposition, so every field and listener is reassigned each
        // time rather than relying on earlier state.
        AndroidViewBinding(DocumentDetailItemBinding::inflate) {
            populateForDisplay(
                item = item,
                onItemClicked = onItemClicked,
                onItemLongClicked = onItemLongClicked,
                onRemoveItem = onRemoveItem,
                showOverflow = showOverflow
            )
        }
    }
}

fun DocumentDetailItemBinding.populateForDisplay(
    item: DocumentDetailItem,
    onItemClicked: (DocumentDetailItem) -> Unit,
    onItemLongClicked: (DocumentDetailItem) -> Unit,
    onRemoveItem: (DocumentDetailItem) -> Unit,
    showOverflow: Boolean = true
) {
    attachmentName.text = item.title
    // Unopenable items only look disabled; the root click listener below is still attached.
    attachmentName.isEnabled = item.isOpenable

    // A null or empty description is hidden with GONE, so it takes no space.
    if (item.description.isNullOrEmpty()) {
        attachmentDescription.visibility = View.GONE
    } else {
        attachmentDescription.visibility = View.VISIBLE
        attachmentDescription.text = item.description
        attachmentDescription.isEnabled = item.isOpenable
    }

    documentCreatedDate.text = DateConstants.getDateTimeFormat(root.context).format(item.updatedAt)

    root.setOnClickListener {
        onItemClicked(item)
    }
    root.setOnLongClickListener {
        onItemLongClicked(item)
        // Returning true consumes the long press, so a normal click does not also fire.
        true
    }

    when {
        showOverflow -> {
            // This is a substring match, so any source name containing the marker counts.
            if (item.sourceName.contains("document-hidden-file")) {
                // Hidden files keep an untinted overflow icon without a menu.
                overflow.visibility = View.VISIBLE
                overflow.setImageResource(R.drawable.ic_more_vertical_disabled)
                overflow.setAlloyTint(AlloyImageView.Tint.NO_TINT)
                // The listener is cleared explicitly so that a view previously bound with a menu
                // loses it.
                overflow.setOnClickListener(null)
            } else {
                overflow.setImageResource(R.drawable.ic_more_vertical_disabled)
                overflow.visibility = View.VISIBLE
                // A new popup is built on each tap and anchored to the tapped icon.
                overflow.setOnClickListener { v ->
                    val popup = PopupMenu(root.context, v)
                    popup.menuInflater.inflate(R.menu.menu_remove, popup.menu)
                    popup.setOnMenuItemClickListener { menuItem ->
                        if (menuItem.itemId == R.id.remove) {
                            onRemoveItem(item)
                        }
                        // Every menu item is reported as handled, but only the remove item calls
                        // back.
                        true
                    }
                    popup.show()
                }
            }
        }
        else -> {
            // Hiding the icon and dropping its listener keeps a rebound view from holding a stale
            // menu.
            overflow.visibility = View.GONE
            overflow.setOnClickListener(null)
        }
    }

    // The category supplies both the icon and its tint.
    val category = DocumentCategoryMap.getDocumentCategory(item.fileType, item.mimeType)
    pdfIcon.setImageResource(category.icon)
    pdfIcon.setAlloyTint(category.tint)

    // These rows are always hidden in this layout, whatever the item contains.
    link1.visibility = View.GONE
    link2.visibility = View.GONE
    more.visibility = View.GONE
    linkRow.visibility = View.GONE
}
