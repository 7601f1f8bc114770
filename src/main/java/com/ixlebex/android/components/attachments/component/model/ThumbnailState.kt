/*
 * Models an attachment thumbnail as either a usable file path or absent, with a factory that picks
 * the case from the binary status and the path.
 */
package com.ixlebex.android.components.attachments.component.model

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass

/**
 * Represents the state of an attachment's thumbnail.
 */
sealed class ThumbnailState {
    data class Available(val filePath: String) : ThumbnailState()

    object NotAvailable : ThumbnailState()

    companion object {
        fun from(binaryStatus: BinaryStatusClass?, filePath: String): ThumbnailState {
            // A null or non-SUCCESS status, or a blank path even when SUCCESS, yields
            // NotAvailable.
            return if (binaryStatus == BinaryStatusClass.SUCCESS && filePath.isNotBlank()) {
                Available(filePath)
            } else {
                NotAvailable
            }
        }
    }
}
