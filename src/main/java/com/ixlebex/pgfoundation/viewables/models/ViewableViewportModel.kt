/*
 * Ties a viewport's uid to its bubble viewable uid, a file version URN and the viewport's bounding
 * box, held as a single immutable value with data-class equality.
 */
package com.ixlebex.pgfoundation.viewables.models

import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ViewableViewportUid
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox

data class ViewableViewportModel(val uid: ViewableViewportUid,
                                 val bubbleViewableGuid: BubbleViewableUid,
                                 val fileVersionUrn: URN,
                                 val viewportBounds: BoundingBox
) {

}
