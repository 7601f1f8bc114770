/*
 * Combines a form uid and a form section uid into one key that is stored and shown as a single
 * underscore-joined string. The companion object is its serializer: serialize writes uidString,
 * and deserialize splits the string on "_", reading the form uid first and the section uid second.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormSectionCompositeKey.Companion::class)
data class FormSectionCompositeKey(
    val formSectionUid: FormSectionUid,
    val formUid: FormUid
): UIDStringConvertible {
    // Key format: "<formUid>_<formSectionUid>"
    override val uidString: String
        get() {
            return "${formUid}_$formSectionUid"
        }
    /**
     * Matches the serialized text, so interpolating the key gives the same string that serialize
     * writes.
     */
    override fun toString(): String {
        return uidString
    }

    companion object : KSerializer<FormSectionCompositeKey> {
        /**
         * A primitive string descriptor makes formats encode the key as one string value rather
         * than as an object with two fields.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "StringUidDescriptor",
            PrimitiveKind.STRING
        )

        override fun deserialize(decoder: Decoder): FormSectionCompositeKey {
            // Input without an underscore yields a single component, so components[1] throws.
            val components = decoder.decodeString().split("_")
            return FormSectionCompositeKey(
                formSectionUid = FormSectionUid(components[1]),
                formUid = FormUid(components[0])
            )
        }

        override fun serialize(encoder: Encoder, value: FormSectionCompositeKey) {
            encoder.encodeString(value.uidString)
        }
    }
}
