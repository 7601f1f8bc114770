/*
 * Turns a form field value model into a serializable wire schema that holds one nullable slot per
 * answer kind, keyed by the field uid, and the companion's from fills it slot by slot.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push.wire.schemas

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault makes the text, array, number, date, svg and name slots be written even when null,
 * while toggleVal and choiceVal lack it and are left out when null unless the format encodes
 * defaults; the opt-in is needed because EncodeDefault is experimental.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class FormFieldNonNoteValueCustomValueSchema(
    val fieldId: FormFieldUid,
    val toggleVal: String? = null,
    @EncodeDefault val textVal: String? = null,
    @EncodeDefault val arrayVal: List<String>? = null,
    @EncodeDefault val numberVal: Double? = null,
    val choiceVal: String? = null,
    @EncodeDefault val dateVal: String? = null,
    @EncodeDefault val svgVal: String? = null,
    @EncodeDefault val name: String? = null
) {
    companion object {
        /**
         * Toggle and date answers pass through toWireValue and databaseString only when present,
         * so a null answer stays null.
         */
        fun from(value: FormFieldValueModel): FormFieldNonNoteValueCustomValueSchema {
            return FormFieldNonNoteValueCustomValueSchema(
                fieldId = value.formFieldUid,
                toggleVal = value.preconfiguredResponseAnswer?.toWireValue(),
                textVal = value.textResponseAnswer,
                arrayVal = value.multipleSelectResponseAnswer,
                numberVal = value.numberResponseAnswer,
                choiceVal = value.singleSelectResponseAnswer,
                dateVal = value.dateAnswer?.databaseString(),
                svgVal = value.signatureSvgValue,
                name = value.signeeName
            )
        }
    }
}
