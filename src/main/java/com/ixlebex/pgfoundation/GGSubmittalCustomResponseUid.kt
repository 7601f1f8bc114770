/*
 * Wraps a custom-response identifier string in its own type. The value round-trips through
 * kotlinx.serialization as a bare string, not an object, because the companion object serves as
 * the serializer and uses the shared uidStringDescriptor. GGSubmittalCustomResponseUidAdapter
 * handles the database side.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGSubmittalCustomResponseUid.Companion::class)
data class GGSubmittalCustomResponseUid(
    private val gGSubmittalCustomResponseUid: String
): UIDStringConvertible {
    /**
     * Returns only the id text, not the data-class form.
     */
    override fun toString(): String = gGSubmittalCustomResponseUid
    /**
     * Makes a new id from UUIDUtil.newUUID().
     */
    constructor(): this(UUIDUtil.newUUID())
    override val uidString: String get() = gGSubmittalCustomResponseUid

    companion object: KSerializer<GGSubmittalCustomResponseUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun deserialize(decoder: Decoder): GGSubmittalCustomResponseUid {
            // Takes the decoded string as-is, with no format check.
            return GGSubmittalCustomResponseUid(decoder.decodeString())
        }
        override fun serialize(encoder: Encoder, value: GGSubmittalCustomResponseUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
