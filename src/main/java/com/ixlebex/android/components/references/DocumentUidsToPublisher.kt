/*
 * Fetches the documents for a list of document uids from the processor's reference repository, and
 * serves as the switchMap step in FetchDocumentsEffectMapper.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import org.reactivestreams.Publisher

internal class DocumentUidsToPublisher(
        private val processor: ReferencesProcessor
) : (List<String>) -> Publisher<DocumentListAndMissingCount> {

    override fun invoke(documentUids: List<String>): Publisher<DocumentListAndMissingCount> {
        return processor.referenceRepository.getReferencedDocuments(documentUids)
    }
}
