/*
 * Numbers each tracked gesture kind with a fixed integer code, from 0 to 6.
 */
package com.ixlebex.elephant.uistate

enum class ElephantAnalyticsGestureActionName(val value: Int) {
    Pan(0),
    Drag(1),
    Pinch(2),
    Rotate(3),
    Tap(4),
    DoubleTap(5),
    LongPress(6)
}
