package com.ixlebex.alloy.widget.segmentcontrol

/**
 * One segment handed to AlloySegmentControlGroup.addSegmentControls. An id of -1 means unset:
 * the group then generates a view id and writes it back here. [checked] is the segment's initial
 * checked state.
 */
sealed class SegmentControl {
    var id: Int = -1
    var checked: Boolean = false
}
