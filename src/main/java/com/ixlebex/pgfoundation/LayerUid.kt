/*
 * A string-backed layer identifier that serializes as a bare string rather than as an object with
 * a field.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(LayerUid.Companion::class)
data class LayerUid(private val layerUid: String) : UIDStringConvertible {

    /**
     * Draws a fresh identifier from UUIDUtil, so each no-argument call yields a new value.
     */
    constructor() : this(UUIDUtil.newUUID())

    /**
     * Returns the raw identifier, so string templates show it unwrapped rather than as
     * LayerUid(layerUid=...).
     */
    override fun toString(): String {
        return layerUid
    }

    override val uidString: String get() = this.layerUid

    companion object : KSerializer<LayerUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): LayerUid {
            // The decoded string is wrapped as it is, with no format check.
            return LayerUid(decoder.decodeString())
        }

        override fun serialize(
            encoder: Encoder,
            value: LayerUid
        ) {
            encoder.encodeString(value.uidString)
        }
    }
}
