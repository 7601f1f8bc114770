/*
 * Renders one row of a lazy template list, picked by index from a fixed list. Entries flagged as
 * types become header rows, and every other entry becomes a template row that reports clicks
 * through the stored callback.
 */
package com.ixlebex.android.issues.type

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.components.issues.models.IssueTemplateDisplay
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.utils.HeaderItem

class TemplatesItemContent(
    private val items: List<IssueTemplateDisplay>,
    private val onTemplateClicked: (IssueTemplateDisplay) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index is outside items, so the lazy list's item
        // count must equal items.size.
        val item = items[index]
        if (item.isType) {
            // Type entries act as section headers; "typeLastUsed" marks the recently used section
            if (item.typeUid == "typeLastUsed") {
                HeaderItem(stringResource(R.string.issues_recently_used_types))
            } else {
                // The category name and the type name are the two format arguments of the header
                // string.
                HeaderItem(stringResource(R.string.issues_template_header, item.categoryName, item.typeName))
            }
        } else {
            // The lambda captures this item, so the callback receives the exact entry that was
            // tapped.
            TemplateItem(item, { onTemplateClicked(item) })
        }
    }
}
