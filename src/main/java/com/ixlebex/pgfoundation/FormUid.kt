/*
 * Gives form ids a dedicated type backed by a single string. Data-class equality and the companion
 * kotlinx serializer both use that string, so an id round-trips through encoding as a plain string
 * value.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormUid.Companion::class)
data class FormUid(private val formUid: String): UIDStringConvertible {

    /**
     * Creates an id from UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = formUid

    /**
     * Returns just the id string.
     */
    override fun toString() = formUid

    companion object: KSerializer<FormUid> {
        override val descriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: FormUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): FormUid {
            return FormUid(decoder.decodeString())
        }
    }
}
