/*
 * Returns the "bim" folder's binary types plus the PDF bubble-manifest type, with duplicates
 * removed by toSet.
 */
package com.ixlebex.pgfoundation.domain.models.binaryData

internal object BinaryTypeDsResourceTypes : () -> Set<BinaryType> {
    override fun invoke(): Set<BinaryType> =
        (
            BinaryType.typesForFolderName("bim")
                + listOf(BinaryType.PDF_BUBBLE_MANIFEST)
            ).toSet()
}
