/*
 * Pairs a raw motion event with its point in sheet coordinates.
 */
package com.ixlebex.android.views

import android.graphics.PointF
import android.view.MotionEvent

data class SheetMotionEvent(val motionEvent: MotionEvent, val sheetCoordinates: PointF)
