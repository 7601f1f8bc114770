/*
 * Combines a form instance UID and a form field UID into one key, whose string form joins the two
 * with an underscore. The companion object is the serializer: it writes that joined string as a
 * single primitive value and reads it back by splitting on underscores.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormFieldValueCompositeKey.Companion::class)
data class FormFieldValueCompositeKey(
    val formInstanceUid: FormInstanceUid,
    val formFieldUid: FormFieldUid,
) : UIDStringConvertible {
    // Encoded as "<formInstanceUid>_<formFieldUid>"
    override val uidString: String
        get() = "${formInstanceUid}_${formFieldUid}"

    /**
     * Returns the same joined string, so logs and string templates show the serialized form.
     */
    override fun toString(): String = uidString

    companion object : KSerializer<FormFieldValueCompositeKey> {
        /**
         * Declared as a STRING primitive so formats encode the key as a plain string instead of an
         * object with two fields.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("StringUidDescriptor", PrimitiveKind.STRING)
        /**
         * For example, "abc_def" splits into ["abc", "def"], giving FormInstanceUid("abc") and
         * FormFieldUid("def"); input with no underscore yields one piece, so it[1] throws.
         */
        override fun deserialize(decoder: Decoder): FormFieldValueCompositeKey =
            decoder.decodeString()
                .split("_")
                .let {
                    FormFieldValueCompositeKey(
                        FormInstanceUid(it[0]),
                        FormFieldUid(it[1]),
                    )
                }

        override fun serialize(encoder: Encoder, value: FormFieldValueCompositeKey) {
            encoder.encodeString(value.uidString)
        }
    }
}
