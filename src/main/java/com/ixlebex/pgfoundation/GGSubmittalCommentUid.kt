/*
 * Gives comment identifiers a distinct type over a String. The companion object is its
 * kotlinx.serialization serializer and writes the value as a bare string. Equality and hashCode
 * come from the data class, so two instances holding the same text are equal.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGSubmittalCommentUid.Companion::class)
data class GGSubmittalCommentUid(
    private val gGSubmittalCommentUid: String
): UIDStringConvertible {
    /**
     * Returns only the stored text, so encode and toString give the same string.
     */
    override fun toString(): String = gGSubmittalCommentUid
    /**
     * The no-arg constructor generates a new id with UUIDUtil.newUUID().
     */
    constructor(): this(UUIDUtil.newUUID())
    override val uidString: String get() = gGSubmittalCommentUid

    companion object: KSerializer<GGSubmittalCommentUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun deserialize(decoder: Decoder): GGSubmittalCommentUid {
            // Reads a plain string and wraps it without any format check.
            return GGSubmittalCommentUid(decoder.decodeString())
        }
        override fun serialize(encoder: Encoder, value: GGSubmittalCommentUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
