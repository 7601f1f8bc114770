/*
 * Typed identifier for form layout sections. The no-argument constructor creates a new one through
 * UUIDUtil.newUUID(), while the primary one wraps an existing string, such as one read from
 * storage.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormLayoutSectionUid.Companion::class)
public data class FormLayoutSectionUid(private val formLayoutSectionUid: String) : UIDStringConvertible {
    public constructor() : this(UUIDUtil.newUUID())
    /**
     * Returning the raw string lets the id drop into string templates or logs without a wrapper
     * prefix.
     */
    override fun toString(): String = formLayoutSectionUid
    override val uidString: String get() = formLayoutSectionUid
    public companion object : KSerializer<FormLayoutSectionUid> {
        /**
         * The descriptor comes from the shared uidStringDescriptor, matching the single
         * encodeString call below.
         */
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun serialize(encoder: Encoder, value: FormLayoutSectionUid) {
            encoder.encodeString(value.uidString)
        }
        override fun deserialize(decoder: Decoder): FormLayoutSectionUid = FormLayoutSectionUid(decoder.decodeString())
    }
}
