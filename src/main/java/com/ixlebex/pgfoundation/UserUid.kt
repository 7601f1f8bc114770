/*
 * Wraps a user id string in a distinct type whose equality, hashing and text form come from that
 * string alone. The companion serializer encodes it as a bare string through uidString and decodes
 * it by calling the primary constructor.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = UserUid.Companion::class)
data class UserUid(
    private val userUid: String
) : UIDStringConvertible {
    constructor() : this(UUIDUtil.newUUID())

    /**
     * Returns the bare id, so "$userUid" gives the id itself, not the data class form
     * UserUid(userUid=...).
     */
    override fun toString(): String {
        return userUid
    }

    override val uidString: String
        get() = userUid

    companion object : KSerializer<UserUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): UserUid {
            return UserUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: UserUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
