/*
 * Turns the result of looking up one sheet link into a row. A present sheet becomes a sheet row,
 * and an absent one becomes a missing-sheet row.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.views.LinkListItem
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.pgfoundation.utility.Optional

/**
 * Maps a [PgbsLink] and an [Optional]<[SheetListItem]> to a [LinkListItem.SheetLink] or a [LinkListItem.MissingLink].
 */
internal class SheetItemMapper(private val link: PgbsLink) : (Optional<SheetListItem>) -> LinkListItem {
    override fun invoke(optional: Optional<SheetListItem>): LinkListItem {
        return when (optional) {
            is Optional.Some -> {
                val item = optional.item
                // The fourth argument is passed as null.
                LinkListItem.SheetLink(item.uid, item.title, item.description, null, item)
            }
            Optional.None -> {
                // The missing row uses the link uid, because there is no sheet to take a uid from.
                LinkListItem.MissingLink(link.uid, LinkListItem.MissingLink.MissingType.SHEET)
            }
        }
    }
}
