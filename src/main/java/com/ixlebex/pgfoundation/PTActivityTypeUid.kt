/*
 * Wraps a UID string in a typed value, and the default constructor generates a new UUID through
 * UUIDUtil. Its companion object is also its serializer, writing the value as a bare string with
 * the shared uidStringDescriptor rather than as an object with a field.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = PTActivityTypeUid.Companion::class)
public data class PTActivityTypeUid(private val pTActivityTypeUid: String = UUIDUtil.newUUID()) : UIDStringConvertible {
    override fun toString(): String = pTActivityTypeUid
    override val uidString: String
        get() = pTActivityTypeUid

    public companion object : KSerializer<PTActivityTypeUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * Any decoded string is accepted as it stands; no UUID format check happens here.
         */
        override fun deserialize(decoder: Decoder): PTActivityTypeUid {
            return PTActivityTypeUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: PTActivityTypeUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
