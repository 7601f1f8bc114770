/*
 * Identifies a form template permission by the template and the granting uid, stored as one
 * string. uidString joins them with an underscore. The companion serializer writes that string as
 * a string primitive and splits it back on decode.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormTemplatePermissionCompositeKey.Companion::class)
data class FormTemplatePermissionCompositeKey(
    val formTemplateUid: FormTemplateUid,
    val grantedByUid: String
) : UIDStringConvertible {

    /**
     * Recomputed on every access, and toString returns the same text.
     */
    override val uidString: String
        get() = buildString {
            append(formTemplateUid)
            append("_")
            append(grantedByUid)
        }

    override fun toString(): String {
        return uidString
    }

    companion object : KSerializer<FormTemplatePermissionCompositeKey> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("StringUidDescriptor", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: FormTemplatePermissionCompositeKey) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): FormTemplatePermissionCompositeKey {
            // Only pieces 0 and 1 are used, so "t1_u2" yields template "t1" and grantedByUid "u2".
            // Text with no underscore makes split[1] throw IndexOutOfBoundsException.
            val split = decoder.decodeString().split("_")
            return FormTemplatePermissionCompositeKey(FormTemplateUid(split[0]), split[1])
        }
    }
}
