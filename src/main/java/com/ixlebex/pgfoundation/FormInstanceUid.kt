/*
 * Represents a form instance uid as a string in its own type, so distinct uid kinds are not
 * interchangeable in signatures. A missing argument draws a new value from UUIDUtil.newUUID(). The
 * companion serializer encodes it as a single string, which is also what toString and uidString
 * return.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormInstanceUid.Companion::class)
data class FormInstanceUid(
    private val formInstanceUid: String = UUIDUtil.newUUID()
) : UIDStringConvertible {

    override fun toString(): String = formInstanceUid

    override val uidString: String
        get() = formInstanceUid

    companion object : KSerializer<FormInstanceUid> {

        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): FormInstanceUid {
            return FormInstanceUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: FormInstanceUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
