/*
 * Builds one Epoxy model per comment item, using the item's uid as the model id and giving every
 * model the same click listener.
 */
package com.ixlebex.android.fieldreports.comments.bottomsheet

import com.airbnb.epoxy.TypedEpoxyController

class CommentBottomSheetController(
    private val clickListener: (CommentBottomSheetItem) -> Unit,
) : TypedEpoxyController<List<CommentBottomSheetItem>>() {
    override fun buildModels(data: List<CommentBottomSheetItem>) {
        data.forEach { item ->
            CommentBottomSheetItemModel_(
                item,
                clickListener,
            ).id(item.uid).addTo(this)
        }
    }
}
