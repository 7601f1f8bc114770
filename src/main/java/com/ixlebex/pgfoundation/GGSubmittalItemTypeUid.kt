/*
 * Wraps an item-type identifier string in a distinct type. Its companion object acts as the
 * kotlinx.serialization serializer, so JSON or other formats carry it as a plain string. Two
 * instances are equal whenever their wrapped text matches.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGSubmittalItemTypeUid.Companion::class)
data class GGSubmittalItemTypeUid(
    private val gGSubmittalItemTypeUid: String
): UIDStringConvertible {
    /**
     * Returns the wrapped text itself rather than the data-class form.
     */
    override fun toString(): String = gGSubmittalItemTypeUid
    /**
     * Builds a fresh id via UUIDUtil.newUUID().
     */
    constructor(): this(UUIDUtil.newUUID())
    override val uidString: String get() = gGSubmittalItemTypeUid

    companion object: KSerializer<GGSubmittalItemTypeUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun deserialize(decoder: Decoder): GGSubmittalItemTypeUid {
            // Reads the string and wraps it with no format check.
            return GGSubmittalItemTypeUid(decoder.decodeString())
        }
        override fun serialize(encoder: Encoder, value: GGSubmittalItemTypeUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
