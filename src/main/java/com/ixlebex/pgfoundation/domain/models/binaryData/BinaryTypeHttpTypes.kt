/*
 * Builds a set on every call by scanning all enum entries for those whose transport is HTTP
 * download.
 */
package com.ixlebex.pgfoundation.domain.models.binaryData

internal object BinaryTypeHttpTypes : () -> Set<BinaryType> {
    override fun invoke(): Set<BinaryType> =
        BinaryType.entries
            .filter {
                it.transportType == BinaryDataTransportType.HTTP_DOWNLOAD
            }.toSet()
}
