package com.ixlebex.android.pdf.viewers

import com.github.chrisbanes.photoview.PhotoView
import com.ixlebex.pgfoundation.domain.models.graphics.Size

/**
 * A null view or a missing drawable yields a 0 by 0 size, so callers must handle zero dimensions.
 */
internal fun PhotoView?.getIntrinsicSize(): Size {
    return this?.drawable?.let { Size(it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat()) } ?: Size(0f, 0f)
}
