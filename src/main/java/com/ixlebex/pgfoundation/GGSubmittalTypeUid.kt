/*
 * Holds a submittal-type uid as a typed wrapper over a string. Its companion is the serializer, so
 * the uid is encoded as a bare string rather than as an object with a field.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGSubmittalTypeUid.Companion::class)
data class GGSubmittalTypeUid(
    private val gGSubmittalTypeUid: String
) : UIDStringConvertible {

    // Generates a new random uid
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String = gGSubmittalTypeUid

    override val uidString: String
        get() = gGSubmittalTypeUid

    /**
     * The primary constructor accepts the decoded string without changing it, so whatever was
     * encoded by serialize comes back as an equal value.
     */
    companion object : KSerializer<GGSubmittalTypeUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun deserialize(decoder: Decoder): GGSubmittalTypeUid {
            return GGSubmittalTypeUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: GGSubmittalTypeUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
