/*
 * Fills a lazy list with one row per IxlebexMoreTabItem, using a single IxlebexMoreScreenItem for
 * all indices.
 */
package com.ixlebex.android.features.more

import androidx.compose.foundation.lazy.LazyListScope

internal class IxlebexMoreScreenContent(
    private val itemList: List<MoreFragment.IxlebexMoreTabItem>,
    private val fragment: MoreFragment,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            val itemContent = IxlebexMoreScreenItem(itemList, fragment)
            // Rows have no explicit key, and each row's content type is null because
            // IxlebexMoreScreenNullKey ignores the item it receives.
            items(
                itemList.size,
                key = null,
                contentType = IxlebexMoreScreenContentType(IxlebexMoreScreenNullKey, itemList),
            ) { index -> itemContent(this, index) }
        }
    }
}
