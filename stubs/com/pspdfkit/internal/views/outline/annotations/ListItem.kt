// Stand-in for the PSPDFKit PDF SDK's annotation list rows (not served by Maven Central): a page header or an
// annotation entry.
package com.pspdfkit.internal.views.outline.annotations

sealed class ListItem {
    data class Header(val title: String) : ListItem()

    data class AnnotationItem(val id: String, val title: String) : ListItem()
}
