/*
 * Wraps an attachment identifier string in its own type. The companion object acts as its
 * kotlinx.serialization serializer, so it is written and read as a bare string, and
 * GGSubmittalAttachmentUidAdapter stores the same text in a database column.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGSubmittalAttachmentUid.Companion::class)
data class GGSubmittalAttachmentUid(
    private val gGSubmittalAttachmentUid: String
): UIDStringConvertible {
    /**
     * Returns only the raw id text, not the data-class form, so string templates print the id
     * alone.
     */
    override fun toString(): String = gGSubmittalAttachmentUid
    /**
     * Creates a fresh id from UUIDUtil.newUUID().
     */
    constructor(): this(UUIDUtil.newUUID())
    override val uidString: String get() = gGSubmittalAttachmentUid

    companion object: KSerializer<GGSubmittalAttachmentUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun deserialize(decoder: Decoder): GGSubmittalAttachmentUid {
            // Wraps whatever string the decoder yields, with no format check.
            return GGSubmittalAttachmentUid(decoder.decodeString())
        }
        override fun serialize(encoder: Encoder, value: GGSubmittalAttachmentUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
