/*
 * Icon segment data: a drawable resource for the segment's icon.
 */
package com.ixlebex.alloy.widget.segmentcontrol

import androidx.annotation.DrawableRes

data class SegmentControlIcon(@DrawableRes val icon: Int) : SegmentControl()
