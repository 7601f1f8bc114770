package com.ixlebex.android.project.download.compose

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

internal class MainSectionLinkClickHandler(
    private val annotatedString: AnnotatedString,
    private val uriHandler: UriHandler
) : Function1<Int, Unit> {

    // Opens the URI of the first "help_site" annotation at the clicked offset, if any.
    override fun invoke(index: Int) {
        // A collapsed range at the click offset selects annotations covering it; clicks outside
        // any "help_site" span do nothing.
        annotatedString.getStringAnnotations(index, index)
            .firstOrNull { it.tag == "help_site" }?.let {
                uriHandler.openUri(it.item)
            }
    }
}
