/*
 * Text segment data whose string becomes the segment button's label.
 */
package com.ixlebex.alloy.widget.segmentcontrol

data class SegmentControlText(val text: String): SegmentControl()
