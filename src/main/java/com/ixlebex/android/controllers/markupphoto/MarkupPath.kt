/*
 * Pairs a drawn path with the paint used to stroke it.
 */
package com.ixlebex.android.controllers.markupphoto

import android.graphics.Paint
import android.graphics.Path

data class MarkupPath(val path: Path, val paint: Paint)
