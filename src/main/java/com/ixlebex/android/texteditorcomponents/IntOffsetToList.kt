/*
 * Saver save step that flattens an IntOffset into the list [x, y], so IntOffset(3, 7) becomes [3,
 * 7].
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.unit.IntOffset

private val IntOffsetToList: (SaverScope, IntOffset) -> List<Any> = { _, offset ->
    listOf(offset.x, offset.y)
}
