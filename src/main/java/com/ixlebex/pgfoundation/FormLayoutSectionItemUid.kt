/*
 * Identifier type for form layout section items: a string wrapped in a data class, so equal
 * strings give equal ids, and serialized by its companion as a bare string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Pointing the annotation at the companion makes JSON hold just the id text, not an object with a
 * field.
 */
@Serializable(with = FormLayoutSectionItemUid.Companion::class)
public data class FormLayoutSectionItemUid(private val formLayoutSectionItemUid: String) : UIDStringConvertible {
    public constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String = formLayoutSectionItemUid
    override val uidString: String get() = formLayoutSectionItemUid
    public companion object : KSerializer<FormLayoutSectionItemUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun serialize(encoder: Encoder, value: FormLayoutSectionItemUid) {
            encoder.encodeString(value.uidString)
        }
        /**
         * Any decoded string is wrapped as it is.
         */
        override fun deserialize(decoder: Decoder): FormLayoutSectionItemUid = FormLayoutSectionItemUid(decoder.decodeString())
    }
}
