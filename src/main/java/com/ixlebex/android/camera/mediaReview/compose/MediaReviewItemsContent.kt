/*
 * Renders one lazy-grid cell per call: given an index, it looks up that review item and draws it
 * as a MediaReviewItem, sharing one selection-mode flag and one pair of click handlers across all
 * cells.
 */
package com.ixlebex.android.camera.mediaReview.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.camera.mediaReview.model.CameraReviewItem

class MediaReviewItemsContent(
    private val items: List<CameraReviewItem>,
    private val isSelectionModeState: Boolean,
    private val onItemClick: (CameraReviewItem) -> Unit,
    private val onItemLongClick: (CameraReviewItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Direct indexing throws if index is outside 0 until items.size.
        val item = items[index]
        MediaReviewItem(
            isSelectionModeState = isSelectionModeState,
            model = item,
            onClick = onItemClick,
            onLongClick = onItemLongClick,
        )
    }
}
