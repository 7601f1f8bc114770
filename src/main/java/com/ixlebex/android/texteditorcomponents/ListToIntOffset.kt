/*
 * Restore step that rebuilds an IntOffset from a list laid out as [x, y], so [3, 7] gives
 * IntOffset(3, 7).
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.ui.unit.IntOffset

private object ListToIntOffset : (List<Any>) -> IntOffset {
    override fun invoke(list: List<Any>): IntOffset {
        // These casts throw if the list has fewer than two items or holds non-Int values.
        val x = list[0] as Int
        val y = list[1] as Int

        return IntOffset(x, y)
    }
}
