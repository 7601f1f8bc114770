// Stand-in for the PSPDFKit PDF SDK's annotation list helpers (not served by Maven Central).
package com.pspdfkit.internal.annotations

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pspdfkit.internal.views.outline.annotations.ListItem

/** Sizes of the annotation list. */
class AnnotationListValues(val listItemHeight: Dp = 56.dp)

fun ListItem.isHeader(): Boolean = this is ListItem.Header

/**
 * The entries of the section that holds [index]: every non-header item between the nearest header before it
 * and the next header.
 */
fun calculateItemsBetweenHeaders(index: Int, listItems: List<ListItem>): List<ListItem> {
    var start = index
    while (start > 0 && !listItems[start - 1].isHeader()) start--
    var end = index
    while (end < listItems.size - 1 && !listItems[end + 1].isHeader()) end++
    return listItems.subList(start, end + 1).filterNot { it.isHeader() }
}
