/*
 * Builds item content for a lazy list: it renders one action item with its item type's modifier
 * and sends clicks to the supplied callback.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Lambda to display the individual action items to the user.
 */
internal class AttachmentsListItemContent(
    private val itemType: AttachmentItemType,
    private val actionItem: AttachmentsComponentProperties.ActionItem,
    private val onActionItemClicked: (AttachmentsComponentProperties.ActionItem) -> Unit
) {

    @Composable operator fun invoke(itemScope: LazyItemScope) {
        with(itemType.modifier) {
            // The click wrapper is remembered per callback, so recompositions reuse the same
            // instance until a different callback arrives.
            AttachmentActionItem(
                modifier = this,
                actionItem = actionItem,
                onClick = remember(onActionItemClicked) { AttachmentsListActionItemClick(onActionItemClicked) }
            )
        }
    }
}
