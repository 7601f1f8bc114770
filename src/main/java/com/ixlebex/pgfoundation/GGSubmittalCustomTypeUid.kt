/*
 * Gives custom-type identifiers their own type over a String. The companion object is the
 * kotlinx.serialization serializer, encoding the wrapper as its bare uidString, and
 * GGSubmittalCustomTypeUidAdapter writes the same text to the database. Equality follows the data
 * class, so it compares the wrapped text.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGSubmittalCustomTypeUid.Companion::class)
data class GGSubmittalCustomTypeUid(
    private val gGSubmittalCustomTypeUid: String
): UIDStringConvertible {
    /**
     * Returns the bare id, so logs and templates show just the text.
     */
    override fun toString(): String = gGSubmittalCustomTypeUid
    /**
     * Generates a new id through UUIDUtil.newUUID().
     */
    constructor(): this(UUIDUtil.newUUID())
    override val uidString: String get() = gGSubmittalCustomTypeUid

    companion object: KSerializer<GGSubmittalCustomTypeUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun deserialize(decoder: Decoder): GGSubmittalCustomTypeUid {
            // Wraps the decoded string without checking its format.
            return GGSubmittalCustomTypeUid(decoder.decodeString())
        }
        override fun serialize(encoder: Encoder, value: GGSubmittalCustomTypeUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
