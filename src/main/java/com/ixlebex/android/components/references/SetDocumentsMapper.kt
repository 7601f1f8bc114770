/*
 * Wraps a document list with its missing count unchanged in a SetDocuments action;
 * FetchDocumentsEffectMapper applies it to every lookup result.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount

internal object SetDocumentsMapper :
        (DocumentListAndMissingCount) -> ReferencesMobius.Action.SetDocuments {

    override fun invoke(documents: DocumentListAndMissingCount): ReferencesMobius.Action.SetDocuments {
        return ReferencesMobius.Action.SetDocuments(documents)
    }
}
