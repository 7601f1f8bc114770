/*
 * Pairs one stored item with the rectangle it occupies in a quad tree.
 */
package com.ixlebex.android.domain.utils

import android.graphics.RectF

data class QuadNode<out Element>(val bounds: RectF, val item: Element)
