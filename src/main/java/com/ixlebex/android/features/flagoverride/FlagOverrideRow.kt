/*
 * Renders one flag override entry in a lazy list with 8dp horizontal and vertical padding. It
 * adapts the entry's state-only click callback into a call that also carries the item.
 */
package com.ixlebex.android.features.flagoverride

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class FlagOverrideRow(
    private val item: FlagOverrideItem,
    private val onItemStateChanged: (FlagOverrideItem, OverrideState) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        val modifier =  Modifier.padding(horizontal = 8.dp, vertical = 8.dp)
        // The lambda closes over item, so the shared onItemStateChanged handler learns which flag
        // changed, not just its new state.
        FlagOverrideItem(
            modifier = modifier,
            item = item,
            onItemClicked = { state -> onItemStateChanged(item, state) }
        )
    }
}
