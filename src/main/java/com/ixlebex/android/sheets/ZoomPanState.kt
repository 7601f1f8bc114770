/*
 * Holds a zoom scale, its lower limit, and the content offset and size.
 */
package com.ixlebex.android.sheets

import android.util.SizeF

data class ZoomPanState(val scale: Float, val minScale: Float, val contentOffset: SizeF, val contentSize: SizeF)
