/*
 * Gives form native form ids their own type over a plain string; the companion object is its
 * serializer, so encoded data carries the id as a bare string rather than as an object.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormNativeFormUid.Companion::class)
data class FormNativeFormUid(private val formNativeFormUid: String): UIDStringConvertible {

    /**
     * Without an argument, a new id is taken from UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = formNativeFormUid

    /**
     * Returns the raw id instead of the usual data-class text, so printing the value gives just
     * the string.
     */
    override fun toString() = formNativeFormUid

    companion object: KSerializer<FormNativeFormUid> {
        override val descriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: FormNativeFormUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): FormNativeFormUid {
            return FormNativeFormUid(decoder.decodeString())
        }
    }
}
