/*
 * Combines a form, a form section and a form instance uid into one key, and serializes it as a
 * single underscore-joined string instead of an object with three fields. The companion object is
 * the serializer, and fromUidString reverses uidString.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.FormInstanceUid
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

@Serializable(FormSectionBatchOperationCompositeKey.Companion::class)
data class FormSectionBatchOperationCompositeKey(
    val formSectionUid: FormSectionUid,
    val formUid: FormUid,
    val formInstanceUid: FormInstanceUid
) : UIDStringConvertible {
    override val uidString: String
        get() {
            // The order is formUid, formSectionUid, formInstanceUid, which differs from the
            // constructor order; for example "F1", "S2", "I3" give "F1_S2_I3".
            return "${formUid}_${formSectionUid}_${formInstanceUid}"
        }

    override fun toString(): String = uidString

    companion object: KSerializer<FormSectionBatchOperationCompositeKey> {
        /**
         * A STRING primitive descriptor makes formats treat the key as a plain string value.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("StringUidDescriptor", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): FormSectionBatchOperationCompositeKey {
            return FormSectionBatchOperationCompositeKey.fromUidString(
                decoder.decodeString()
            )
        }

        override fun serialize(encoder: Encoder, value: FormSectionBatchOperationCompositeKey) {
            encoder.encodeString(value.uidString)
        }

        // Parses the "formUid_formSectionUid_formInstanceUid" form produced by uidString.
        fun fromUidString(uidString: String): FormSectionBatchOperationCompositeKey {
            // Splitting "F1_S2_I3" gives ["F1", "S2", "I3"]. A component whose text contains "_"
            // yields extra pieces and breaks the round trip, and input with fewer than three
            // pieces throws.
            val splitUidStrings = uidString.split("_")
            // The indices follow the uidString order, not the constructor order: index 1 is the
            // section, index 0 the form and index 2 the instance.
            return FormSectionBatchOperationCompositeKey(
                FormSectionUid(splitUidStrings[1]),
                FormUid(splitUidStrings[0]),
                FormInstanceUid(splitUidStrings[2])
            )
        }
    }
}
