/*
 * Forwards a clicked document detail item unchanged to the fragment's onDocumentReferenceClicked
 * as a one-argument function value.
 */
package com.ixlebex.android.components.activity

import com.ixlebex.android.components.documents.DocumentDetailItem

internal class DocumentReferenceHandler(
    private val fragment: ActivityLogFragment
) : (DocumentDetailItem) -> Unit {

    override fun invoke(item: DocumentDetailItem) {
        fragment.onDocumentReferenceClicked(item)
    }
}
