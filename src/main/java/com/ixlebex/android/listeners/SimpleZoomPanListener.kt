/*
 * Implements every ZoomPanListener callback with an empty body, so subclasses of this open class
 * override only the pan or zoom events they need.
 */
package com.ixlebex.android.listeners

import com.qozix.tileview.widgets.ZoomPanLayout

/**
 * Helper class to prevent always having to override all functions, just for ZoomPanListener
 */
open class SimpleZoomPanListener: ZoomPanLayout.ZoomPanListener {

    /**
     * Callbacks ignore their coordinates, scale and origin; nothing is stored or forwarded.
     */
    override fun onPanBegin(x: Int, y: Int, origin: ZoomPanLayout.ZoomPanListener.Origination?) {}

    override fun onPanEnd(x: Int, y: Int, origin: ZoomPanLayout.ZoomPanListener.Origination?) {}

    override fun onPanUpdate(x: Int, y: Int, origin: ZoomPanLayout.ZoomPanListener.Origination?) {}

    override fun onZoomBegin(scale: Float, origin: ZoomPanLayout.ZoomPanListener.Origination?) {}

    override fun onZoomEnd(scale: Float, origin: ZoomPanLayout.ZoomPanListener.Origination?) {}

    override fun onZoomUpdate(scale: Float, origin: ZoomPanLayout.ZoomPanListener.Origination?) {}


}
