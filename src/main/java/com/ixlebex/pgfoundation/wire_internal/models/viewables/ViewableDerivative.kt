/*
 * Pairs a remote and a local path with a document version URN and a binary type.
 */
package com.ixlebex.pgfoundation.wire_internal.models.viewables

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

/**
 * Both flags default to false when omitted, and equality compares all six fields.
 */
data class ViewableDerivative(
    val remotePath: String,
    val localPath: String,
    val documentVersionUrn: String,
    val binaryType: BinaryType,
    val shared: Boolean = false,
    val useDerivativeServiceApi: Boolean = false
)
