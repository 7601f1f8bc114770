/*
 * Callback that stores each received model's status into a caller-owned reference, for the caller
 * to read after the call.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import kotlin.jvm.internal.Ref

internal class DequeueBinaryStatusCapture (
    private val oldStatus: Ref.ObjectRef<BinaryDownloadStatus>
) : (BinaryDataModel) -> Unit {
    override fun invoke(model: BinaryDataModel) {
        // Later calls overwrite earlier ones.
        oldStatus.element = model.status
    }
}
