/*
 * Renders one Ixlebex More row by passing the indexed item's icon, title and click listener to the
 * fragment's MoreScreenRow.
 */
package com.ixlebex.android.features.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class IxlebexMoreScreenItem(
    private val items: List<MoreFragment.IxlebexMoreTabItem>,
    private val fragment: MoreFragment,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, itemIndex: Int) {
        val item = items[itemIndex]
        // Inside with(fragment), projectContext resolves to the fragment's property. The spinner
        // and network flags are always false for these rows.
        with(fragment) {
            MoreScreenRow(
                item.iconId,
                item.titleId,
                false,
                projectContext,
                false,
                item.onItemClickListener,
            )
        }
    }
}
