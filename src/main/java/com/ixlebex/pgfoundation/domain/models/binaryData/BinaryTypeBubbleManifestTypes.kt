/*
 * Returns, when invoked, the one-element set of bubble-manifest binary types.
 */
package com.ixlebex.pgfoundation.domain.models.binaryData

internal object BinaryTypeBubbleManifestTypes : () -> Set<BinaryType> {
    override fun invoke(): Set<BinaryType> =
        setOf(
            BinaryType.DOCUMENT_BUBBLE_MANIFEST
        )
}
