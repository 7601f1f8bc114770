/*
 * Typed wrapper for RFI attachment ids that serializes as a bare string. Callers either pass an
 * existing id or use the no-argument constructor to get a fresh one.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RfiAttachmentUid.Companion::class)
data class RfiAttachmentUid(private val rfiAttachmentUid: String): UIDStringConvertible {
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = rfiAttachmentUid

    override fun toString(): String = rfiAttachmentUid

    companion object : KSerializer<RfiAttachmentUid> {
        /**
         * Shares uidStringDescriptor with the other id types here, so each of them encodes to the
         * same string shape.
         */
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: RfiAttachmentUid) {
            encoder.encodeString(value.uidString)
        }

        /**
         * Whatever string the decoder yields becomes the id, and nothing here checks its format.
         */
        override fun deserialize(decoder: Decoder): RfiAttachmentUid =
            RfiAttachmentUid(decoder.decodeString())
    }
}
