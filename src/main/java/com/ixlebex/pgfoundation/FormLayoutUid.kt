/*
 * Typed identifier for a form layout, holding one string. Two instances are equal whenever their
 * strings match, and the companion object serializes the id as that string alone.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormLayoutUid.Companion::class)
public data class FormLayoutUid(private val formLayoutUid: String) : UIDStringConvertible {
    public constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String = formLayoutUid
    override val uidString: String get() = formLayoutUid
    public companion object : KSerializer<FormLayoutUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun serialize(encoder: Encoder, value: FormLayoutUid) {
            // Writes only the text, which deserialize reads back.
            encoder.encodeString(value.uidString)
        }
        override fun deserialize(decoder: Decoder): FormLayoutUid = FormLayoutUid(decoder.decodeString())
    }
}
