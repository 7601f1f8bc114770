/*
 * Lets a list row be long-pressed and dragged vertically while reporting which slot it would land
 * in. The drag distance lives in an Animatable that both moves the row through offset and feeds
 * calculateNumberOfSlidItems, which turns the distance into a count of rows passed. Neighbouring
 * rows are told through updateSlideState to shift up or down. On release the row animates onto a
 * slot boundary before onStopDrag receives the start and target indices, and indicateAsDragged
 * lifts the dragged row visually.
 */
package com.pspdfkit.internal.ui.composables

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Modifier for allowing reorder a list with long press and dragging.
 */
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun <T> Modifier.dragToReorder(
    item: T,
    itemList: List<T>,
    itemHeight: Int,
    updateSlideState: (item: T, slideState: SlideState) -> Unit,
    onStartDrag: (index: Int) -> Unit = { },
    onDrag: (offset: Float, fromIndex: Int, toIndex: Int) -> Unit = { _, _, _ -> },
    onStopDrag: (fromIndex: Int, toIndex: Int) -> Unit
) = composed {
    // Vertical drag distance in pixels, positive when dragging down; remembered so it survives
    // recomposition and can be animated onto a slot at drag end.
    val offsetY = remember { Animatable(0f) }
    pointerInput(Unit) {
        coroutineScope {
            // Computed once when the gesture handler starts, because pointerInput is keyed on Unit
            // and recomposition does not restart its block.
            val initialIndex = itemList.indexOf(item)
            // Integer half of the row height, the leeway before a neighbour starts to slide; a
            // height of 100 gives 50.
            val offsetToSlide = itemHeight / 2

            // Rows passed so far, kept non-negative; the direction is applied separately through
            // currentDirection.
            var numberOfSlidItems = 0
            var numberOfSlidItemsBeforeUpdate = 0
            // Signed slot shift from the start index, so -2 means two rows above it.
            var offsetMultiplier = 0

            detectDragGesturesAfterLongPress(
                onDragStart = {
                    launch { offsetY.stop() }
                    onStartDrag(initialIndex)
                },
                onDrag = { change, _ ->
                    val newOffset = offsetY.value + change.positionChange().y
                    launch {
                        offsetY.snapTo(newOffset)
                        // 1 when below the start position, -1 when above, 0 exactly at it.
                        val currentDirection = sign(offsetY.value).toInt()
                        numberOfSlidItemsBeforeUpdate = numberOfSlidItems
                        // The offset is passed as a magnitude so one calculation serves both
                        // directions.
                        numberOfSlidItems = calculateNumberOfSlidItems(
                            offsetY = offsetY.value * currentDirection,
                            itemHeight = itemHeight,
                            offsetToSlide = offsetToSlide,
                            previousNumberOfItems = numberOfSlidItemsBeforeUpdate
                        )
                        // The count shrank, so the row that was farthest displaced goes back to
                        // its place.
                        if (numberOfSlidItemsBeforeUpdate > numberOfSlidItems) {
                            updateSlideState(
                                itemList[initialIndex + (currentDirection * numberOfSlidItemsBeforeUpdate)],
                                SlideState.NONE
                            )
                        } else if (numberOfSlidItems != 0) {
                            // A target index past either end of the list throws, and the count is
                            // rolled back so the dragged row cannot claim a slot that does not
                            // exist.
                            try {
                                // Dragging down makes the passed row slide UP into the freed
                                // space, and dragging up makes it slide DOWN.
                                updateSlideState(
                                    itemList[initialIndex + (currentDirection * numberOfSlidItems)],
                                    if (currentDirection == 1) SlideState.UP else SlideState.DOWN
                                )
                            } catch (e: IndexOutOfBoundsException) {
                                // The end of the list was reached.
                                // Restore the numberOfSlidItems to its previous value.
                                numberOfSlidItems = numberOfSlidItemsBeforeUpdate
                            }
                        }
                        offsetMultiplier = numberOfSlidItems * currentDirection
                    }

                    onDrag(newOffset, initialIndex, initialIndex + offsetMultiplier)

                    if (change.positionChange() != Offset.Zero) change.consume()
                },
                onDragEnd = {
                    launch {
                        // Settles on a slot boundary; with height 100 and two rows passed upward
                        // the target is -200. onStopDrag runs only after this animation finishes,
                        // since both share one coroutine.
                        offsetY.animateTo(itemHeight * numberOfSlidItems * sign(offsetY.value))
                        onStopDrag(initialIndex, initialIndex + offsetMultiplier)
                    }
                }
            )
        }
    }
        .offset { IntOffset(0, offsetY.value.roundToInt()) }
}

/**
 * Draws the dragged row above its siblings with a shadow; otherwise the modifier is returned
 * unchanged.
 */
fun Modifier.indicateAsDragged(isDragged: Boolean) = if (isDragged) {
    zIndex(1f).shadow(elevation = 8.dp)
} else {
    this
}

// Need to allow for "leeway" in the offset to make items preparing to move.
// Otherwise for two items to move down and back, the item being dragged would have to completely
// cover the top half of one item, before dropping back to cover the top half of the second item.
//
// With leeway(e.g 50%) the item starts to make room once the item being dragged covers the 50%
// of the top half of the second item.
internal fun calculateNumberOfSlidItems(
    offsetY: Float,
    itemHeight: Int,
    offsetToSlide: Int,
    previousNumberOfItems: Int
): Int {
    // Three whole-row counts: plain, with the leeway added, and with the leeway plus one pixel
    // taken away.
    val itemsCurrentlySlidWithoutOffset = (offsetY / itemHeight).toInt()
    val itemsCurrentlySlidWithOffset = ((offsetY + offsetToSlide) / itemHeight).toInt()
    val itemsCurrentlySlidWithOffsetAndRegress = ((offsetY - offsetToSlide - 1) / itemHeight).toInt()

    return when {
        // Until the leeway is exceeded no row moves; with height 100 and leeway 50, an offset of
        // 40 gives 0.
        offsetY - offsetToSlide - 1 < 0 -> 0
        // The leeway reaches into the next row: an offset of 160 gives 1 plain and 2 with leeway,
        // so 2.
        itemsCurrentlySlidWithOffset > itemsCurrentlySlidWithoutOffset -> {
            itemsCurrentlySlidWithOffset
        }
        // An offset of 120 gives 1 plain, 1 with leeway and 0 with regress, so 1.
        itemsCurrentlySlidWithOffsetAndRegress < itemsCurrentlySlidWithoutOffset -> {
            itemsCurrentlySlidWithoutOffset
        }
        else -> {
            // Neither rule changed the whole-row count, so the previous count is kept.
            previousNumberOfItems
        }
    }
}
