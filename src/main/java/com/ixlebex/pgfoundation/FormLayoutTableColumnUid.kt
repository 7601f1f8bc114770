/*
 * Identifier for form layout table columns that keeps the string private and exposes it through
 * uidString and toString. The companion object serves as its kotlinx serializer, writing and
 * reading one string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormLayoutTableColumnUid.Companion::class)
public data class FormLayoutTableColumnUid(private val formLayoutTableColumnUid: String) : UIDStringConvertible {
    /**
     * Delegates to the primary constructor with a value from UUIDUtil.newUUID().
     */
    public constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String = formLayoutTableColumnUid
    override val uidString: String get() = formLayoutTableColumnUid
    public companion object : KSerializer<FormLayoutTableColumnUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun serialize(encoder: Encoder, value: FormLayoutTableColumnUid) {
            encoder.encodeString(value.uidString)
        }
        /**
         * The decoded text is not checked, so an empty string becomes an empty id.
         */
        override fun deserialize(decoder: Decoder): FormLayoutTableColumnUid = FormLayoutTableColumnUid(decoder.decodeString())
    }
}
