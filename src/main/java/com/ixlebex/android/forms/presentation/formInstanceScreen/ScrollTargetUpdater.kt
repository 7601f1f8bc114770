/*
 * Stores a scroll target as an (index, offset) pair in Compose state, replacing any earlier
 * target. Compose code that reads this state recomposes when it changes.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.runtime.MutableState
import kotlin.Pair

class ScrollTargetUpdater(
    private val scrollTargetIndexAndOffsetState: MutableState<Pair<Int, Int>?>
) : (Int, Int) -> Unit {
    override operator fun invoke(index: Int, offset: Int) {
        scrollTargetIndexAndOffsetState.value = Pair(index, offset)
    }
}
