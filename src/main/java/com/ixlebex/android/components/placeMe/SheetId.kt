package com.ixlebex.android.components.placeMe

import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.domain.models.URN

/**
 * Uniquely identify a Bubble sheet (within a particular file version), used as PlaceMe state identifier
 */
data class SheetId(val fileVersionUrn: URN, val viewableGuid: BubbleViewableUid)
