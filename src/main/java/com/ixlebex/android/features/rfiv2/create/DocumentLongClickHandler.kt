/*
 * Forwards each long-clicked document item to the onDocumentLongClicked method of the fragment
 * given at construction.
 */
package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.components.documents.DocumentDetailItem

internal class DocumentLongClickHandler(fragment: RfiV2CreateFragment) : (DocumentDetailItem) -> Unit by fragment::onDocumentLongClicked {}
