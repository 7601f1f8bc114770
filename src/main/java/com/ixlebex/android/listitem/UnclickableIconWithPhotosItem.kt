/*
 * Photo row whose accept calls no visitor method, so visiting it never reaches a click handler.
 */
package com.ixlebex.android.listitem

import com.ixlebex.android.dmodel.Photo

class UnclickableIconWithPhotosItem(
    override val photos: List<Photo>,
    override val annotationUid: String,
    override val projectUid: String,
    override val sheetUid: String)
    : IconWithPhotosItem {
    override fun accept(clickVisitor: ListItemClickVisitor) { }
}
