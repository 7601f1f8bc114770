/*
 * Wraps a submittal-status uid string in its own type so it can't be passed where another uid kind
 * is expected. The companion is the serializer, so the uid is written as a bare string and read
 * back into the same value.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGSubmittalStatusUid.Companion::class)
data class GGSubmittalStatusUid(
    private val gGSubmittalStatusUid: String
) : UIDStringConvertible {

    // Generates a new random uid
    constructor() : this(UUIDUtil.newUUID())

    /**
     * Returns just the raw uid, so string templates and logs show the value itself, not the
     * data-class form.
     */
    override fun toString(): String = gGSubmittalStatusUid

    override val uidString: String
        get() = gGSubmittalStatusUid

    companion object : KSerializer<GGSubmittalStatusUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun deserialize(decoder: Decoder): GGSubmittalStatusUid {
            return GGSubmittalStatusUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: GGSubmittalStatusUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
