package com.ixlebex.android.camera.mediaReview.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// wrapper around the span function that indexes into the items list
private class ItemSpanAt<T>(
    val span: LazyGridItemSpanScope.(T) -> GridItemSpan,
    val items: List<T>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = span.invoke(scope, items[index])
}
