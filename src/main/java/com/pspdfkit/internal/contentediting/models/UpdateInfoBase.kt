package com.pspdfkit.internal.contentediting.models

import com.pspdfkit.internal.utilities.MathUtils
import com.pspdfkit.utils.PageRect
import com.pspdfkit.utils.Size

internal abstract class UpdateInfoBase {
    abstract val text: String
    abstract val contentRect: ContentRect

    @Transient
    open val maxCharWidth: Float = 0f
    /**
     * Keeps its previous value when no wider max width is stored.
     */
    var marginCorrectionForTextBlockPosition = 0f
        private set

    @Transient
    val pageRect = PageRect()

    /**
     * Converts the content rect, which is given relative to the text block anchor, to page coordinates
     * and stores the result in [pageRect].
     *
     * Additionally, the x shift for aligned text blocks is taken into account.
     */
    fun calculatePageRectFromInstantJsonCoordinates(
        pageSize: Size,
        state: TextBlockStateBase
    ) {
        // The height is stored negative; the offset below flips y using pageSize.height.
        pageRect[0f, 0f, MathUtils.max(maxCharWidth, state.maxWidth ?: contentRect.size.x)] =
            -contentRect.size.y

        // the x shift is only recalculated when the stored max width is wider than the content
        state.maxWidth
            ?.takeIf { it > contentRect.size.x }
            ?.let { maxWidth ->
                marginCorrectionForTextBlockPosition = when (state.alignment) {
                    // Shifts the left edge to the aligned start. For example, anchor.x 100,
                    // maxWidth 80 and offset.x -20 give 60 - 80 = -20, so the left edge lands at
                    // 60.
                    Alignment.CENTER -> state.anchor.x - maxWidth / 2
                    Alignment.END -> state.anchor.x - maxWidth
                    else -> state.anchor.x
                } - (state.anchor.x + contentRect.offset.x)
            }
        // updating page rect start and end positions
        pageRect.pageRect.offset(
            state.anchor.x + contentRect.offset.x + marginCorrectionForTextBlockPosition,
            pageSize.height - state.anchor.y - contentRect.offset.y
        )
    }
}
