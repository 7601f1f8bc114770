/*
 * Opens the link under a tap in annotated text.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

internal class AnnotatedDescriptionClickHandler(
    private val annotatedDescription: AnnotatedString,
    private val uriHandler: UriHandler
): (Int) -> Unit {
    override fun invoke(offset: Int) {
        // The range offset..offset matches annotations covering that one position, and the first
        // one tagged URL is opened. With none, the tap does nothing.
        annotatedDescription.getStringAnnotations(
            offset,
            offset
        ).firstOrNull {
            it.tag == "URL"
        }?.let {
            uriHandler.openUri(it.item)
        }
    }
}
