/*
 * Combines the "bim" folder's binary types with the document and PDF bubble-manifest types, and
 * toSet removes any duplicates.
 */
package com.ixlebex.pgfoundation.domain.models.binaryData

internal object BinaryTypeDocumentTypes : () -> Set<BinaryType> {
    override fun invoke(): Set<BinaryType> =
        (BinaryType.typesForFolderName("bim") +
            listOf(
                BinaryType.DOCUMENT,
                BinaryType.PDF_BUBBLE_MANIFEST
            )
        ).toSet()
}
