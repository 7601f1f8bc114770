/*
 * Callback that takes a document detail item and discards it, with no effect.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.components.documents.DocumentDetailItem

internal object DocumentDetailItemIgnore : (DocumentDetailItem) -> Unit {
    override operator fun invoke(it: DocumentDetailItem) {}
}
