/*
 * Binds one list item to the click callback, so it can be passed as a click handler that takes no
 * arguments.
 */
package com.pspdfkit.internal.ui.annotations

import com.pspdfkit.internal.views.outline.annotations.ListItem

internal class AnnotationsListItemClick(
    private val onItemClick: (ListItem) -> Unit,
    private val listItem: ListItem,
) : Function0<Unit> {
    override fun invoke() {
        onItemClick.invoke(listItem)
    }
}
