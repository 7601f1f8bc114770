/*
 * Wraps a RoleUid string in a type of its own, built fresh through the no-arg constructor or from
 * a known string, and serialized as that string via its companion object.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RoleUid.Companion::class)
data class RoleUid(private val roleUid: String) : UIDStringConvertible {

    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = roleUid

    override fun toString() = roleUid

    companion object : KSerializer<RoleUid> {
        /**
         * The descriptor is the shared uidStringDescriptor, the same one the other id types here
         * use.
         */
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder) = RoleUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: RoleUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
