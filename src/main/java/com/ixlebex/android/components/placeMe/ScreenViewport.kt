/*
 * Pairs a viewport uid with the rectangle the overlay draws for it.
 */
package com.ixlebex.android.components.placeMe

import android.graphics.RectF
import com.ixlebex.pgfoundation.ViewableViewportUid

data class ScreenViewport(val uid: ViewableViewportUid, val bounds: RectF)
