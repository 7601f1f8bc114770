/*
 * Renders one row of a lazy list of issue types, picked by index from a fixed list. Category
 * entries become header rows showing their name, and other entries become type rows. Each type row
 * gets the shared shortcut visibility flag and two callbacks bound to that row's item.
 */
package com.ixlebex.android.issues.type

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.issues.utils.HeaderItem

class TypesItemContent(
    private val items: List<IssueTypeDisplay>,
    private val isShortcutVisible: Boolean,
    private val onTypeClicked: (IssueTypeDisplay) -> Unit,
    private val onShortcutClicked: (IssueTypeDisplay) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        if (item.isCategory) {
            HeaderItem(item.name)
        } else {
            // Both lambdas capture this item, so type and shortcut clicks each report the row that
            // was tapped.
            TypeContainer(
                item,
                isShortcutVisible,
                { onTypeClicked(item) },
                { onShortcutClicked(item) }
            )
        }
    }
}
