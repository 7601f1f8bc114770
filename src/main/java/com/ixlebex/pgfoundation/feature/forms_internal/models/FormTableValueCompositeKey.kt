/*
 * Identifies one table cell by its row and column and stores that pair as a single string.
 * uidString joins the row's and column's string forms with an underscore. The companion serializer
 * writes that string and parses it back, so the key encodes as a string primitive rather than an
 * object.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormTableValueCompositeKey.Companion::class)
data class FormTableValueCompositeKey(
    val rowUid: FormTableRowUid,
    val columnName: FormTableColumnIdentifier
) : UIDStringConvertible {

    /**
     * Rebuilt from rowUid and columnName on every access.
     */
    override val uidString: String
        get() = buildString {
            append(rowUid)
            append("_")
            append(columnName)
        }

    override fun toString(): String {
        return uidString
    }

    companion object : KSerializer<FormTableValueCompositeKey> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("StringUidDescriptor", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: FormTableValueCompositeKey) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): FormTableValueCompositeKey {
            // Splits at every underscore and reads only pieces 0 and 1, so "r1_Amount" gives row
            // "r1" and column byName("Amount"). Text with no underscore makes split[1] throw
            // IndexOutOfBoundsException.
            val split = decoder.decodeString().split("_")
            return FormTableValueCompositeKey(
                rowUid = FormTableRowUid(split[0]),
                columnName = FormTableColumnIdentifier.byName(split[1])!!
            )
        }
    }
}
