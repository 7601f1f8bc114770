/*
 * Wraps an operation identifier string in its own type, whose equality and toString both come from
 * that one wrapped string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = OperationUid.Companion::class)
data class OperationUid(private val operationUid: String) : UIDStringConvertible {

    /**
     * Callers that omit the string get a new one from UUIDUtil.newUUID().
     */
    constructor() : this(
        UUIDUtil.newUUID()
    )

    override val uidString: String
        get() = operationUid

    override fun toString(): String = operationUid

    /**
     * The companion is the serializer, so the UID is read and written as a bare string value.
     */
    companion object : KSerializer<OperationUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder) =
            OperationUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: OperationUid) =
            encoder.encodeString(value.uidString)
    }

}
