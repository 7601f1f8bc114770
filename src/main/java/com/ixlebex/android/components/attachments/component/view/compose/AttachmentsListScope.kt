/*
 * Fills a lazy row's scope when the scope is passed in as a function argument, so all inputs are
 * fixed at construction and the same object can be handed to a LazyRow as its content lambda.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.ixlebex.android.components.attachments.component.model.AttachmentState

/**
 * Content of the attachments row: an optional add button followed by one item per attachment.
 */
internal class AttachmentsListScope(
    private val isAddEnabled: Boolean,
    private val attachments: List<AttachmentState>,
    private val itemType: AttachmentItemType,
    private val actionItem: AttachmentsComponentProperties.ActionItem,
    private val onActionItemClicked: (AttachmentsComponentProperties.ActionItem) -> Unit,
    private val onItemClicked: (AttachmentState) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) = with(lazyRow) {
        if (isAddEnabled) {
            // The add button goes in first so it sits at the row's start, and it is drawn by
            // invoking the built content with this item's scope.
            item { AttachmentsListItemContent(itemType, actionItem, onActionItemClicked)(this) }
        }

        // Lazy-list keys must be unique, so two attachments mapping to the same key would make
        // Compose throw.
        items(
            attachments,
            key = AttachmentsListItemKey
        ) { attachment ->
            AttachmentItem(
                modifier = itemType.modifier,
                attachmentState = attachment,
                itemType = itemType,
                onClick = { onItemClicked(it) }
            )
        }
    }
}
