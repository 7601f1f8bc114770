/*
 * Supplies a serializer for BinaryDownloadStatus by calling the library-internal
 * createSimpleEnumSerializer with the enum's qualified serial name and values. The file-level
 * suppression is what allows that internal call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixlebex.pgfoundation.domain.models.binaryData

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

internal object BinaryDownloadStatusSerializerFactory : () -> KSerializer<BinaryDownloadStatus> {
  override operator fun invoke(): KSerializer<BinaryDownloadStatus> {
    return createSimpleEnumSerializer("com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus", BinaryDownloadStatus.values())
  }
}
