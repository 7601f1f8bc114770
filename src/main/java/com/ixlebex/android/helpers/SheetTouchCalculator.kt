/*
 * Classifies fling gestures on a sheet into a swipe direction and builds small touch rectangles
 * around a point, all through static companion functions with no instance state. getSwipeDirection
 * applies isHorizontalSwipe first and isVerticalSwipe second. Each check needs low drift on the
 * cross axis and high velocity on the main axis, and only after that is travel distance tested.
 * The returned enum carries an analytics event string.
 */
package com.ixlebex.android.helpers

import android.graphics.PointF
import android.graphics.RectF
import com.ixlebex.android.events.FlingEvent
import kotlin.math.abs

/**
 * Helper class to calculate various touch, swipe, and fling event bounds.
 */
class SheetTouchCalculator {

    enum class SwipeDirection(val analyticsEvent: String) {
        NONE(""),
        LEFT_TO_RIGHT("sheet.nav.previous.swipe"),
        RIGHT_TO_LEFT("sheet.nav.next.swipe"),
        DOWN("sheet.nav.down.swipe"),
        UP("sheet.nav.up.swipe")
    }

    companion object {

        /**
         * Largest allowed drift on the cross axis, in the event's coordinate units; a drift of 250
         * or more rejects that axis.
         */
        private const val SWIPE_MAX_OFF_PATH = 250

        const val SWIPE_MIN_DISTANCE = 100
        const val SWIPE_THRESHOLD_VELOCITY = 2500

        const val DEFAULT_FRAME_OFFSET = 15f
        const val POINT_FRAME_OFFSET = 100f

        @JvmStatic
        fun getInitFrame(sheetTouch: PointF): RectF {
            // Square of side 15 with the touch point at its top-left corner, so (10,20) gives
            // (10,20,25,35).
            return RectF(
                    sheetTouch.x, sheetTouch.y, sheetTouch.x + DEFAULT_FRAME_OFFSET,
                    sheetTouch.y + DEFAULT_FRAME_OFFSET)
        }

        @JvmStatic
        fun getPointFrame(sheetTouch: PointF): RectF {
            // Square of side 200 centred on the touch point.
            return RectF(
                    sheetTouch.x - POINT_FRAME_OFFSET,
                    sheetTouch.y - POINT_FRAME_OFFSET,
                    sheetTouch.x + POINT_FRAME_OFFSET,
                    sheetTouch.y + POINT_FRAME_OFFSET)
        }

        @JvmStatic
        fun isHorizontalSwipe(event: FlingEvent): Boolean {
            return abs(event.y1 - event.y2) < SWIPE_MAX_OFF_PATH && Math.abs(event.velocityX) > SWIPE_THRESHOLD_VELOCITY
        }

        @JvmStatic
        fun isVerticalSwipe(event: FlingEvent): Boolean {
            return abs(event.x1 - event.x2) < SWIPE_MAX_OFF_PATH && Math.abs(event.velocityY) > SWIPE_THRESHOLD_VELOCITY
        }

        @JvmStatic
        fun getSwipeDirection(event: FlingEvent): SheetTouchCalculator.SwipeDirection {
            if (isHorizontalSwipe(event)) {
                // Example: x1=500, x2=300, y1=y2=400 and velocityX=3000 pass the horizontal check,
                // and 200 > 100 gives RIGHT_TO_LEFT; with only 80 of travel the code falls through
                // to the vertical check.
                if (event.x1 - event.x2 > SWIPE_MIN_DISTANCE) {
                    return SwipeDirection.RIGHT_TO_LEFT
                } else if (event.x2 - event.x1 > SWIPE_MIN_DISTANCE) {
                    return SwipeDirection.LEFT_TO_RIGHT
                }
            }

            if (isVerticalSwipe(event)) {
                if (event.y1 - event.y2 > SWIPE_MIN_DISTANCE) {
                    return SwipeDirection.UP
                } else if (event.y2 - event.y1 > SWIPE_MIN_DISTANCE) {
                    return SwipeDirection.DOWN
                }
            }

            return SwipeDirection.NONE
        }
    }
}
