/*
 * Wraps a form layout action identifier string in its own type so it cannot be mixed up with other
 * id strings, and converts it to plain text for kotlinx serialization. Equality and hashing come
 * from the data class and compare only the wrapped string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormLayoutActionUid.Companion::class)
public data class FormLayoutActionUid(private val formLayoutActionUid: String): UIDStringConvertible {
    /**
     * The no-argument form creates a fresh value through UUIDUtil.newUUID().
     */
    public constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String = formLayoutActionUid
    override val uidString: String get() = formLayoutActionUid
    public companion object : KSerializer<FormLayoutActionUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun serialize(encoder: Encoder, value: FormLayoutActionUid) {
            encoder.encodeString(value.uidString)
        }
        override fun deserialize(decoder: Decoder): FormLayoutActionUid = FormLayoutActionUid(decoder.decodeString())
    }
}
