/*
 * Represents one stored viewport row: its uid, the bubble viewable and file version URN it belongs
 * to, and its bounding box.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ViewableViewportUid
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox

data class ViewableViewport(
    val uid: ViewableViewportUid,
    val bubbleViewableGuid: BubbleViewableUid,
    val fileVersionUrn: URN,
    val viewportBounds: BoundingBox,
) {
    /**
     * Bounds use a byte array column, while the other three fields use string columns.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<ViewableViewportUid, String>,
        val bubbleViewableGuidAdapter: ColumnAdapter<BubbleViewableUid, String>,
        val fileVersionUrnAdapter: ColumnAdapter<URN, String>,
        val viewportBoundsAdapter: ColumnAdapter<BoundingBox, ByteArray>,
    )
}
